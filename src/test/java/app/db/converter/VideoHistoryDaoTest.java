package app.db.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video history as the app keeps it: Room database "my-db", table videoHistory. */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryDaoTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    // Room refuses queries on the main thread, so the DAO runs where the app runs it: off it.
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final AppDatabase database = AppDatabase.create(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        database.close();
        io.shutdownNow();
    }

    private <T> T onIo(Callable<T> call) throws Exception {
        return io.submit(call).get();
    }

    private static VideoBean bean(long id, long lastPlayTime) {
        VideoBean bean = new VideoBean();
        bean.videoId = id;
        bean.title = "drama " + id;
        bean.total = 40;
        bean.current = 1;
        bean.lastPlayTime = lastPlayTime;
        bean.unlockedIndex = new ArrayList<>(Arrays.asList("1", "2", "3"));
        bean.watchedIndex = new ArrayList<>();
        return bean;
    }

    @Test
    public void historyIsStoredUpdatedAndListedNewestFirst() throws Exception {
        long now = System.currentTimeMillis();
        VideoHistoryDao dao = database.getVideoHistoryDao();
        onIo(() -> {
            dao.insert(bean(7, now - 2 * DAY), bean(8, now - DAY), bean(9, now - 40 * DAY));
            return null;
        });

        VideoBean watched = onIo(() -> dao.findByVideoId("8"));
        watched.current = 4;
        watched.watchedIndex.add("4");
        onIo(() -> {
            dao.update(watched);
            return null;
        });

        VideoBean stored = onIo(() -> dao.findByVideoId("8"));
        assertEquals(4, stored.current);
        assertEquals(Arrays.asList("1", "2", "3"), stored.unlockedIndex);
        assertEquals(Arrays.asList("4"), stored.watchedIndex);
        assertNull(onIo(() -> dao.findByVideoId("10")));

        List<VideoBean> latest = onIo(() -> dao.getLatest(2));
        assertEquals(Arrays.asList(8L, 7L), Arrays.asList(latest.get(0).videoId, latest.get(1).videoId));
        // Played 40 days ago: out of the recent history, still in the latest list.
        List<VideoBean> recent = onIo(() -> dao.getRecent(50));
        assertEquals(2, recent.size());
        assertEquals(3, onIo(() -> dao.getLatest(50)).size());
    }
}
