package com.zentario.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkingStandInsTest {

    @Table(name = "Draft")
    public static class Draft {
        public int id;
        public String type;
    }

    @Table(name = "Post")
    public static class Post {
        public int id;
        @Foreign(column = "parentId", foreign = "id")
        public Draft parent;
        @Column(column = "body")
        public String text;
        public String parendId;
        public boolean clickable;
    }

    public static class Login {
        @PrimaryKey(AssignType.BY_MYSELF)
        public String username;
        public long lastlogin;
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dbUtilsSavesLinksAndFindsByWhere() throws Exception {
        DbUtils db = DbUtils.create(context, "u1box.db");
        assertFalse(db.tableIsExist(Post.class));
        assertNull(db.findAll(Post.class));
        Draft draft = new Draft();
        draft.type = "2";
        Post post = new Post();
        post.parent = draft;
        post.text = "hello";
        post.parendId = "f1";
        post.clickable = true;
        db.saveBindingId(post);
        assertTrue(post.id > 0);
        assertTrue(draft.id > 0);
        Post other = new Post();
        other.parendId = "f2";
        db.saveAll(Arrays.asList(other));

        List<Post> found = db.findAll(Selector.from(Post.class).where("parendId", "=", "f1"));
        assertEquals(1, found.size());
        assertEquals("hello", found.get(0).text);
        assertTrue(found.get(0).clickable);
        assertEquals(2, db.findAll(Post.class).size());
        android.database.Cursor c = context.openOrCreateDatabase("u1box.db", 0, null)
                .rawQuery("SELECT parentId FROM Post WHERE body = ?", new String[]{"hello"});
        assertTrue(c.moveToFirst());
        assertEquals(draft.id, c.getInt(0));
        c.close();
        Post first = found.get(0);
        first.text = "bye";
        first.clickable = false;
        db.update(first, "body");
        Post updated = db.<Post>findAll(Selector.from(Post.class).where("id", "=", first.id)).get(0);
        assertEquals("bye", updated.text);
        assertTrue(updated.clickable);
        db.deleteById(Post.class, first.id);
        assertEquals(1, db.findAll(Post.class).size());
        db.deleteAll(Post.class);
        assertEquals(0, db.findAll(Post.class).size());
    }

    @Test
    public void liteOrmReplacesByKeyAndQueriesInOrder() {
        LiteOrm orm = LiteOrm.newSingleInstance(context, "login.db");
        for (String name : new String[]{"ann", "bob", "ann"}) {
            Login l = new Login();
            l.username = name;
            l.lastlogin = name.equals("bob") ? 5 : 9;
            orm.save(l);
        }
        assertEquals(2, orm.queryCount(Login.class));
        ArrayList<Login> all = orm.query(new QueryBuilder<Login>(Login.class).appendOrderDescBy("lastlogin").limit("10"));
        assertEquals("ann", all.get(0).username);
        assertEquals(1, orm.query(new QueryBuilder<Login>(Login.class).whereEquals("username", "bob")).size());
        assertEquals(1, orm.delete(new WhereBuilder(Login.class).where("username LIKE ?", new Object[]{"bob"})));
        assertEquals(1, orm.query(Login.class).size());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HexUtil.encodeHexStr(MD5Util.md5("abc")));
    }

    @Test
    public void httpUtilsPostsTheFormAndDownloadsOnTheMainThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] out = ex.getRequestURI().getPath().equals("/file")
                    ? "0123456789".getBytes(StandardCharsets.UTF_8)
                    : (ex.getRequestMethod() + " " + read(ex.getRequestBody())).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            final List<String> seen = new ArrayList<>();
            RequestParams params = new RequestParams();
            params.addBodyParameter("serviceName", "clogin");
            params.addBodyParameter("data", "{\"a\":\"b c\"}");
            new HttpUtils().send(HttpRequest.HttpMethod.POST, root + "/distributor.action", params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> info) {
                    assertSame(Looper.getMainLooper(), Looper.myLooper());
                    seen.add(info.result);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    seen.add("failed " + msg);
                }
            });
            new HttpUtils().send(HttpRequest.HttpMethod.GET, root + "/missing", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> info) {
                    seen.add("ok " + info.result);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    seen.add("failed " + msg.startsWith("404"));
                }
            });
            final File target = new File(context.getCacheDir(), "app.apk");
            new HttpUtils().download(root + "/file", target.getPath(), true, false, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> info) {
                    seen.add("file " + info.result.length());
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    seen.add("download failed " + msg);
                }
            });
            long end = System.currentTimeMillis() + 10000;
            while (seen.size() < 3 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue(seen.toString(), seen.contains("POST serviceName=clogin&data=%7B%22a%22%3A%22b+c%22%7D"));
            assertTrue(seen.toString(), seen.contains("failed true"));
            assertTrue(seen.toString(), seen.contains("file 10"));
            assertEquals("0123456789", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void slidingMenuWrapsTheContentAndShowsEachMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);
        activity.setContentView(content);
        SlidingMenu menu = new SlidingMenu(activity);
        menu.setMode(SlidingMenu.LEFT_RIGHT);
        menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
        View left = new View(activity);
        left.setId(101);
        View right = new View(activity);
        menu.setMenu(left);
        menu.setSecondaryMenu(right);
        assertSame(left, activity.findViewById(101));
        assertSame(menu, content.getParent().getParent());

        menu.showSecondaryMenu();
        assertTrue(menu.isMenuShowing());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.INVISIBLE, left.getVisibility());
        menu.toggle(false);
        assertFalse(menu.isMenuShowing());
        menu.toggle();
        assertEquals(View.VISIBLE, left.getVisibility());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
