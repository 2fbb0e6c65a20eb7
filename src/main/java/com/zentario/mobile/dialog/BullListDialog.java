/*
 * Shows one of three pick lists in a single dialog and reports the tapped entry back through
 * ChangeListener. The lists and their adapters are built in onCreate, so a caller must show the
 * dialog before calling setDataJXS, setDataMD or setDataGZJL. Each of these hides the other two
 * lists, shows its own and replaces its adapter's contents. A tap on any row hands that row's
 * values to the listener given at construction and then dismisses the dialog.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BullGzlxAdapter;
import com.zentario.mobile.adapter.BullJxsAdapter;
import com.zentario.mobile.adapter.BullMendAdapter;
import com.zentario.mobile.entity.BullGzlxEntity;
import com.zentario.mobile.entity.BullJxsNewJob;

import java.util.List;

public class BullListDialog extends Dialog {
    BullMendAdapter adapter2;
    BullGzlxAdapter adapter3;
    ChangeListener listener;
    BullJxsAdapter adapter1;
    Context mcontext;
    ListView listviewJ;
    ListView listviewG;
    ListView listviewM;


    public BullListDialog(@NonNull Context context, @StyleRes int themeResId, ChangeListener listener) {
        super(context, themeResId);
        this.mcontext = context;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bull_list_change);
        setCanceledOnTouchOutside(true);
        // Each list has its own adapter, created against the constructor's context and kept in a
        // field so the click handlers can read the tapped row back by position.
        adapter1 = new BullJxsAdapter(mcontext);
        adapter2 = new BullMendAdapter(mcontext);
        adapter3 = new BullGzlxAdapter(mcontext);

        listviewJ = (ListView) findViewById(R.id.bull_list_changeJXS);
        listviewJ.setAdapter(adapter1);
        listviewJ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's name and id are read from the adapter at the clicked position and
                // passed to the listener before the dialog closes; the listener is called without
                // a null check.
                listener.changeJxs(adapter1.getItem(position).name,
                        adapter1.getItem(position).id);
                dismiss();
            }
        });

        listviewM = (ListView) findViewById(R.id.bull_list_changeMD);
        listviewM.setAdapter(adapter2);
        listviewM.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.changeMd(adapter2.getItem(position).name,
                        adapter2.getItem(position).id);
                dismiss();
            }
        });

        listviewG = (ListView) findViewById(R.id.bull_list_changeGZ);
        listviewG.setAdapter(adapter3);
        listviewG.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the entry's codevalue is passed, which is why changeGzlx takes a single
                // String.
                listener.changeGzlx(adapter3.getItem(position).codevalue);
                dismiss();
            }
        });
    }



    public void setDataJXS(List<BullJxsNewJob> dataJXS) {
        listviewM.setVisibility(View.GONE);
        listviewG.setVisibility(View.GONE);
        listviewJ.setVisibility(View.VISIBLE);
        // Clearing before adding makes each call replace the previous list rather than append to
        // it.
        adapter1.clear();
        adapter1.addData(dataJXS);

    }

    /**
     * Uses the same BullJxsNewJob item type as setDataJXS but fills the separate middle list and
     * its own adapter.
     */
    public void setDataMD(List<BullJxsNewJob> dataMD) {
        listviewJ.setVisibility(View.GONE);
        listviewG.setVisibility(View.GONE);
        listviewM.setVisibility(View.VISIBLE);
        adapter2.clear();
        adapter2.addData(dataMD);
    }

    public void setDataGZJL(List<BullGzlxEntity> gzlx) {
        listviewM.setVisibility(View.GONE);
        listviewJ.setVisibility(View.GONE);
        listviewG.setVisibility(View.VISIBLE);
        adapter3.clear();
        adapter3.addData(gzlx);

    }

    public interface ChangeListener {
        void changeJxs(String name, String id);

        void changeMd(String name, String id);

        void changeGzlx(String name);

    }

}
