package app.db.converter;

import java.util.List;

/**
 * Reads and writes the videoHistory table; implemented by VideoHistoryDaoImpl.
 */
public interface VideoHistoryDao {
  void insert(VideoBean... beans);

  void update(VideoBean beans);

  /** Played in the last 30 days, newest first. */
  List<VideoBean> getRecent(int limit);

  VideoBean findByVideoId(String videoId);

  /** Newest first, however old. */
  List<VideoBean> getLatest(int limit);
}
