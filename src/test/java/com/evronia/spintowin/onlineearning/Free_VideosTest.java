/*
 * Exercises the video screens under Robolectric against a real HTTP endpoint on port 8089. That
 * endpoint is a ContentServer serving stubs/contentserver, a JDK HttpServer that fails every
 * request, or a bare socket that drops every connection. Each test opens a bottom-navigation tab
 * or a player activity, then alternates real sleeps with advancing the paused main looper. Network
 * work finishes on background threads, but its results reach the views only through looper tasks.
 * The server fields, the "Spin to Win" folder on external storage and the Free_Pref points are the
 * state the tests share and assert on.
 */
package com.evronia.spintowin.onlineearning;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.evronia.spintowin.onlineearning.Free_adapter.Free_TrendingAdapter;
import com.evronia.spintowin.onlineearning.Free_ui.Free_BottomNavigationActivity;
import com.evronia.spintowin.onlineearning.Free_ui.Free_DownloadPlayActivity;
import com.evronia.spintowin.onlineearning.Free_ui.Free_VideoPlayActivity;
import com.evronia.spintowin.onlineearning.Free_utils.Free_TrendingData;
import com.evronia.spintowin.onlineearning.Free_widget.Free_Pref;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The video area: category, trending and downloads tabs, the streaming player and the download player. */
@RunWith(RobolectricTestRunner.class)
public class Free_VideosTest {
    /**
     * Base URL for every video and thumbnail extra; it must match the port the servers below bind.
     */
    private static final String MEDIA = "http://localhost:8089/media/";
    /**
     * At most one of server and broken holds port 8089 at a time, so a test that switches between
     * them stops one before starting the other.
     */
    private ContentServer server;
    private HttpServer broken;

    /**
     * Runs after every test, even a failing one, so the port is free for the next test. Either
     * field may be null because a test starts only what it needs.
     */
    @After
    public void stopServer() {
        if (server != null) server.stop();
        if (broken != null) broken.stop(0);
    }

    /** Binds port 8089, waiting while another developer holds it. */
    private static <T> T onPort(Callable<T> bind) throws Exception {
        // Only BindException is retried; any other failure from bind passes straight out. The loop
        // sleeps 200 ms after each of the first 301 failures and rethrows on the 302nd, so it
        // waits about a minute in all.
        for (int i = 0; ; i++) {
            try {
                return bind.call();
            } catch (BindException e) {
                if (i > 300) throw e;
                Thread.sleep(200);
            }
        }
    }

    private void startServer() throws Exception {
        // The download test compares the saved file with stubs/contentserver/media/sample2.mp4, so
        // /media/ URLs are expected to come from that folder.
        server = onPort(() -> ContentServer.start(8089, new File("stubs/contentserver")));
    }

    /** On 8089, a server that answers 500, and drops the connection after media's first 10 bytes. */
    private void startBroken() throws Exception {
        // A backlog of 0 lets the JDK pick its default queue length.
        broken = onPort(() -> HttpServer.create(new InetSocketAddress(8089), 0));
        broken.createContext("/", x -> {
            // Only /media/ paths get a partial body; every other path gets a bare 500.
            boolean media = x.getRequestURI().getPath().startsWith("/media/");
            // For HttpServer, a length of 0 means a chunked body of unknown size and -1 means no
            // body at all. Media therefore starts streaming, while the 500 carries nothing.
            x.sendResponseHeaders(media ? 200 : 500, media ? 0 : -1);
            if (media) {
                x.getResponseBody().write(new byte[10]);
                // The flush pushes the ten bytes onto the wire before the exception, so the client
                // sees a download begin and then break, not a bare header.
                x.getResponseBody().flush();
                throw new IOException("dropped");
            }
            // Completes the non-media exchange; the media branch never reaches this line because
            // it throws first.
            x.close();
        });
        broken.start();
    }

    /**
     * Moves the paused main looper's clock forward and runs every task due by then. idle(0) runs
     * only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Makes up to 400 rounds of 25 ms real sleep plus 50 ms of looper time, about 10 s of wall
     * time. The sleep lets network threads progress and the idle delivers what they posted. The
     * final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns -1 until an adapter is attached, so count(rv) >= 0 means the load has finished, even
     * with zero items.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * The videos tab is not reselected because the tests expect it to show after setup. idle(0)
     * then runs the fragment work posted by the selection.
     */
    private static Free_BottomNavigationActivity openTab(int item) {
        Free_BottomNavigationActivity a = Robolectric.setupActivity(Free_BottomNavigationActivity.class);
        if (item != R.id.nav_videos) {
            ((BottomNavigationView) a.findViewById(R.id.free_bottomNavigation)).setSelectedItemId(item);
        }
        idle(0);
        return a;
    }

    private static File appFolder() {
        // The downloads tab lists files from this folder, and the player writes its downloads
        // here.
        return new File(Environment.getExternalStorageDirectory(), "Spin to Win");
    }

    private static Free_VideoPlayActivity player(String video) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Free_VideoPlayActivity.class)
                .putExtra("videoUrl", MEDIA + video).putExtra("thumbUrl", MEDIA + "thumb1.png");
        // The thumbnail is always thumb1.png. setup() takes the activity through create, start and
        // resume.
        return Robolectric.buildActivity(Free_VideoPlayActivity.class, i).setup().get();
    }

    private static void prepared(Free_VideoPlayActivity p) {
        // Robolectric's VideoView never prepares by itself, so the registered listener is called
        // directly with a null MediaPlayer.
        shadowOf(p.videoView).getOnPreparedListener().onPrepared(null);
    }

    @Test
    public void categoryTabListsFirstCategoryAndThumbnailOpensPlayer() throws Exception {
        startServer();
        Free_BottomNavigationActivity a = openTab(R.id.nav_videos);
        RecyclerView rv = a.findViewById(R.id.free_rvMain);
        // Waits until a row is laid out as well, because findViewHolderForAdapterPosition returns
        // null for unbound positions.
        waitFor(() -> count(rv) >= 0 && rv.getChildCount() > 0);
        // hindi: three videos, "Hindi Full Screen Status 3" skipped; two rows need no ad row.
        assertEquals(2, count(rv));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hindi Status 1", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.free_ivThumb).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Free_VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MEDIA + "sample1.mp4", next.getStringExtra("videoUrl"));
        assertEquals(MEDIA + "thumb1.png", next.getStringExtra("thumbUrl"));
    }

    @Test
    public void categoryTabWithoutServerToastsAndListsNothing() throws Exception {
        // Holds the port so that no content server can answer: every connection is dropped unanswered.
        final ServerSocket socket = onPort(() -> new ServerSocket(8089));
        // Each accepted connection is closed at once. When the socket is closed in finally, accept
        // throws and the empty catch is how the loop ends.
        Thread dropper = new Thread(() -> {
            try {
                while (true) socket.accept().close();
            } catch (IOException closed) {
            }
        });
        dropper.start();
        try {
            Free_BottomNavigationActivity a = openTab(R.id.nav_videos);
            RecyclerView rv = a.findViewById(R.id.free_rvMain);
            // The adapter is still attached after the failure, only empty, so count(rv) reaches 0
            // and not -1.
            waitFor(() -> count(rv) >= 0);
            assertEquals(0, count(rv));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Couldn't get json from server"));
        } finally {
            // Closing in finally frees the port and ends the dropper thread even when an assertion
            // fails.
            socket.close();
        }
    }

    @Test
    public void trendingTabAppendsNextPageWhenScrolledToTheEnd() throws Exception {
        startServer();
        Free_BottomNavigationActivity a = openTab(R.id.nav_trending);
        RecyclerView rv = a.findViewById(R.id.free_rvVideo);
        waitFor(() -> count(rv) >= 0);
        // Page 1: five videos plus the loading footer, and one ad row.
        assertEquals(7, count(rv));
        assertEquals("Trending Love Song 1", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.free_movie_title)).getText().toString());
        // Position 6 is the loading footer of page 1; bringing it into view is what asks for the
        // next page.
        rv.scrollToPosition(6);
        // Page 2 (five videos) replaces the footer and brings its own: eleven items and two ad rows.
        waitFor(() -> count(rv) == 13);
        rv.scrollToPosition(12);
        // Page 3 (two videos): thirteen items and three ad rows.
        waitFor(() -> count(rv) == 16);
        // Lets layout settle, so the attached children match the final 16 positions.
        idle(100);
        // Each shown video row, the footer aside, opens the video whose title it shows.
        Free_TrendingAdapter adapter = (Free_TrendingAdapter) rv.getAdapter();
        int rows = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView title = row.findViewById(R.id.free_movie_title);
            // Ad rows have no free_movie_title and are skipped. Position 15, the last of 16, is
            // the footer.
            if (title == null || rv.getChildAdapterPosition(row) == 15) continue;
            Free_TrendingData shown = null;
            // getItem indexes the 12 loaded videos rather than adapter positions, which include
            // ads and the footer. If two videos shared a title, the last one would be used.
            for (int d = 0; d < 12; d++) {
                if (title.getText().toString().equals(adapter.getItem(d).getTitle())) shown = adapter.getItem(d);
            }
            row.findViewById(R.id.free_ivThumb).performClick();
            Intent opened = shadowOf(a).getNextStartedActivity();
            // Asserted after the click so that a failed lookup reports the shown title as its
            // message.
            assertNotNull(title.getText().toString(), shown);
            assertEquals(shown.getVideopath(), opened.getStringExtra("videoUrl"));
            assertEquals(shown.getThumb(), opened.getStringExtra("thumbUrl"));
            rows++;
        }
        // Guards against the loop passing while it checked no rows at all.
        assertTrue(rows > 1);
    }

    @Test
    public void trendingTabToastsAFailedPageAndAsksForItAgain() throws Exception {
        startBroken();
        Free_BottomNavigationActivity a = openTab(R.id.nav_trending);
        // The 500 from the broken server gives this toast, and the progress bar must be hidden
        // afterwards.
        waitFor(() -> "Couldn't get videos from server.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.main_progress).getVisibility());
        // Frees port 8089 before the content server binds it.
        broken.stop(0);

        startServer();
        // A new activity is needed, because the first one ended its load with no data.
        a = openTab(R.id.nav_trending);
        RecyclerView rv = a.findViewById(R.id.free_rvVideo);
        waitFor(() -> count(rv) == 7);
        server.stop();
        startBroken();
        // After the reset, shownToastCount counts only the toast from the failed page 2.
        ShadowToast.reset();
        rv.scrollToPosition(6);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.main_progress).getVisibility());
        // The failed page leaves page 1 and its footer in place, still 7 items.
        assertEquals(7, count(rv));
        broken.stop(0);
        // Scrolled to the end again, page 2 comes.
        startServer();
        // Scrolling away and back, with idle in between, lets the scroll listener see the end
        // reached a second time.
        rv.scrollToPosition(0);
        idle(100);
        rv.scrollToPosition(6);
        waitFor(() -> count(rv) == 13);
        // Index 5 is the first video of page 2. Only if page 2 follows page 1's five videos once
        // does it hold "Trending Bhajan 6".
        assertEquals("Trending Bhajan 6", ((Free_TrendingAdapter) rv.getAdapter()).getItem(5).getTitle());
    }

    @Test
    public void downloadsTabListsFilePlaysItAndDeletesItAfterConfirmation() throws Exception {
        File clip = new File(appFolder(), "clip.mp4");
        appFolder().mkdirs();
        // The three-byte file is written before the tab opens, because the list is read when the
        // tab is shown.
        Files.write(clip.toPath(), new byte[] {1, 2, 3});
        Free_BottomNavigationActivity a = openTab(R.id.nav_downloads);
        RecyclerView rv = a.findViewById(R.id.free_MyDownloads);
        // Waits until every item has a laid-out view, so getChildAt(0) is the clip's tile.
        waitFor(() -> count(rv) >= 0 && rv.getChildCount() == count(rv));
        assertEquals(1, count(rv));
        View tile = rv.getChildAt(0);
        tile.performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Free_DownloadPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), play.getStringExtra("video_path"));

        tile.findViewById(R.id.free_More).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never really shown, so its click listener is invoked directly with the
        // delete item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deletion must wait for the dialog's positive button.
        assertTrue(clip.exists());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work that refreshes the list after the delete.
        idle(0);
        assertFalse(clip.exists());
        assertEquals(0, count(rv));
    }

    @Test
    public void playerCreditsVideoPointsOnceFifteenSecondsAfterPrepared() {
        Free_VideoPlayActivity p = player("sample1.mp4");
        assertEquals(View.GONE, p.rlTimeCount.getVisibility());
        prepared(p);
        assertTrue(p.videoView.isPlaying());
        assertEquals(View.VISIBLE, p.rlTimeCount.getVisibility());
        // 14 000 ms after prepare nothing is credited; the next 1 000 ms reaches exactly 15 s and
        // the credit.
        idle(14000);
        assertEquals("0", Free_Pref.getPoints());
        idle(1000);
        assertEquals("Done!", p.tvTimeCount.getText().toString());
        assertEquals(Free_Pref.VIDEO_POINT, Free_Pref.getPoints());
        assertEquals("1", Free_Pref.getVideoCount());
        assertEquals(Free_Pref.VIDEO_POINT + " Pt", p.tvPointVideoPlay.getText().toString());
        // The clip loops: stood still at its end, completion plays it again; watching on earns nothing more.
        p.videoView.pause();
        assertFalse(p.videoView.isPlaying());
        shadowOf(p.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(p.videoView.isPlaying());
        // A further 30 s of playback after the credit adds nothing.
        idle(30000);
        assertEquals(Free_Pref.VIDEO_POINT, Free_Pref.getPoints());
    }

    @Test
    public void playerDownloadWritesFileIntoAppFolderAndSharingNeedsIt() throws Exception {
        startServer();
        Free_VideoPlayActivity p = player("sample2.mp4");
        p.findViewById(R.id.free_Whatsapp).performClick();
        // Before any download, sharing stops at this toast.
        assertEquals("First Download Video", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, p.ivDownload.getVisibility());
        p.ivDownload.performClick();
        // The progress row shows from the download's start.
        for (int i = 0; i < 400 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, p.llDownloadProgress.getVisibility());
        waitFor(() -> "Download Completed.".equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(appFolder(), "sample2.mp4");
        assertArrayEquals(Files.readAllBytes(new File("stubs/contentserver/media/sample2.mp4").toPath()),
                Files.readAllBytes(file.toPath()));
        assertEquals(View.GONE, p.ivDownload.getVisibility());
        assertEquals(100, p.pbDownload.getProgress());
        assertEquals("100%", p.tvPercentage.getText().toString());
        // With the file there, sharing goes on to the app check, and the video's player offers no download.
        p.findViewById(R.id.free_Whatsapp).performClick();
        assertEquals("Please install Whatsapp.", ShadowToast.getTextOfLatestToast());
        // A fresh player for the same URL hides the download button once the file exists in the
        // app folder.
        assertEquals(View.GONE, player("sample2.mp4").ivDownload.getVisibility());
    }

    @Test
    public void playerDownloadCutOffOffersTheDownloadAgain() throws Exception {
        startBroken();
        Free_VideoPlayActivity p = player("sample3.mp4");
        // The broken server sends ten bytes and aborts, so the download fails partway through.
        p.ivDownload.performClick();
        waitFor(() -> "Download failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, p.ivDownload.getVisibility());
        assertEquals(View.GONE, p.llDownloadProgress.getVisibility());
    }

    @Test
    public void playerBackBeforeDoneAsksContinueOrCloseAndAfterDoneLeaves() {
        Free_VideoPlayActivity p = player("sample1.mp4");
        prepared(p);
        // Three seconds in, well before the credit, back asks whether to continue.
        idle(3000);
        p.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertFalse(p.videoView.isPlaying());
        ask.findViewById(R.id.free_btnContinue).performClick();
        assertFalse(ask.isShowing());
        assertFalse(p.isFinishing());
        // 3 000 ms before back plus 12 000 ms after continue adds up to the 15 s that earns the
        // one credit.
        idle(12000);
        assertEquals(Free_Pref.VIDEO_POINT, Free_Pref.getPoints());
        p.onBackPressed();
        // After the credit, back makes no new dialog and finishes the screen.
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(p.isFinishing());

        // Close leaves without the credit.
        Free_VideoPlayActivity q = player("sample1.mp4");
        prepared(q);
        idle(3000);
        q.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.free_btnCloseVideo).performClick();
        assertTrue(q.isFinishing());
        idle(30000);
        // Still one VIDEO_POINT from the first player: closing early, then 30 s more, adds no
        // credit.
        assertEquals(Free_Pref.VIDEO_POINT, Free_Pref.getPoints());

        // Left any other way, the player is released when the screen ends.
        ActivityController<Free_VideoPlayActivity> r = Robolectric.buildActivity(Free_VideoPlayActivity.class, q.getIntent()).setup();
        prepared(r.get());
        r.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, shadowOf(r.get().videoView).getCurrentVideoState());
    }

    @Test
    public void downloadPlayerPlaysThePathAndStartsAgainOnCompletion() {
        String path = new File(appFolder(), "clip.mp4").getAbsolutePath();
        Free_DownloadPlayActivity d = Robolectric.buildActivity(Free_DownloadPlayActivity.class,
                new Intent().putExtra("video_path", path)).setup().get();
        ShadowVideoView video = shadowOf((VideoView) d.findViewById(R.id.free_videoView));
        assertEquals(path, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        ((VideoView) d.findViewById(R.id.free_videoView)).stopPlayback();
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(path, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
