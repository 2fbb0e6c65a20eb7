/*
 * Wires the SettingFragment layout to the fragment for ButterKnife. bind looks up each view by
 * resource id in the given source and stores eight of them in the fragment's fields. It also
 * attaches click listeners that forward to the fragment's handler methods, and unbind nulls those
 * fields again. Every lookup goes through findRequiredView, so bind must run against the inflated
 * setting layout. The description string passed with each id is what appears in the error if that
 * view is absent.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * The type bound lets ButterKnife pass SettingFragment or a subclass. Because this class reads and
 * writes the fragment's fields and calls its methods directly, those members must stay accessible
 * from this package.
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view and then casts it to the declared type of the matching field.
   * A layout view of a different class fails inside castView during binding, not later when the
   * fragment uses the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setmessage, "field 'togglePush'");
    target.togglePush = finder.castView(view, R.id.setmessage, "field 'togglePush'");
    view = finder.findRequiredView(source, R.id.setshengyin, "field 'togglePushSound'");
    target.togglePushSound = finder.castView(view, R.id.setshengyin, "field 'togglePushSound'");
    view = finder.findRequiredView(source, R.id.setzhengdong, "field 'togglePushVibrate'");
    target.togglePushVibrate = finder.castView(view, R.id.setzhengdong, "field 'togglePushVibrate'");
    view = finder.findRequiredView(source, R.id.setloaction, "field 'toggleLocal'");
    target.toggleLocal = finder.castView(view, R.id.setloaction, "field 'toggleLocal'");
    view = finder.findRequiredView(source, R.id.timeset, "field 'timeset'");
    target.timeset = finder.castView(view, R.id.timeset, "field 'timeset'");
    // menu_setting is stored as a field and also given a click handler, so one lookup serves both.
    // Its description names both the field and the method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.menu_setting, "field 'menu_setting' and method 'menuTogggle'");
    target.menu_setting = finder.castView(view, R.id.menu_setting, "field 'menu_setting'");
    // DebouncingOnClickListener drops a click that arrives while a previous click from any such
    // listener is still pending. A fast double tap therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.menuTogggle();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_back_me, "field 'menu_back_me'");
    target.menu_back_me = finder.castView(view, R.id.menu_back_me, "field 'menu_back_me'");
    view = finder.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout'");
    target.buttonLayout = finder.castView(view, R.id.buttonLayout, "field 'buttonLayout'");
    // From here on, views are looked up only to attach listeners and are not stored. That is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.guanyu, "method 'clickAboutMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickAboutMe();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin, "method 'clickSettingIM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickSettingIM();
      }
    });
    view = finder.findRequiredView(source, R.id.huancun, "method 'clickClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickClearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.shipinjiaoxue, "method 'clickShipin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickShipin();
      }
    });
    view = finder.findRequiredView(source, R.id.zentario_version, "method 'clickCheckViersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickCheckViersion();
      }
    });
    view = finder.findRequiredView(source, R.id.exit, "method 'clickExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickExit();
      }
    });
    // The clicked view's own context is handed to showClearLogin, the only handler bound here that
    // takes an argument.
    view = finder.findRequiredView(source, R.id.zhuxiao, "method 'showClearLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showClearLogin(v.getContext());
      }
    });
    view = finder.findRequiredView(source, R.id.xiaoxi, "method 'clickPushContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickPushContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.shengyin, "method 'clickPushSoundContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickPushSoundContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.zhendong, "method 'clickPushVibrateContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickPushVibrateContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.weizhi, "method 'clickLoactionContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickLoactionContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.time, "method 'clickLoactionTimeContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickLoactionTimeContainer();
      }
    });
  }

  /**
   * Clears only the eight view fields set in bind. The click listeners stay attached to their
   * views, and a later bind call reassigns every field and listener.
   */
  @Override public void unbind(T target) {
    target.togglePush = null;
    target.togglePushSound = null;
    target.togglePushVibrate = null;
    target.toggleLocal = null;
    target.timeset = null;
    target.menu_setting = null;
    target.menu_back_me = null;
    target.buttonLayout = null;
  }
}
