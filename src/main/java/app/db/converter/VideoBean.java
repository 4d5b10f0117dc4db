package app.db.converter;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

/**
 * One row of the videoHistory table: a drama the user opened, its last episode and play time,
 * and the episodes unlocked and watched (stored as JSON by StringListConverters).
 */
@Entity(tableName = "videoHistory")
@TypeConverters(StringListConverters.class)
public class VideoBean {
  @PrimaryKey
  public long videoId;
  public String title;
  public String coverImage;
  public int status;
  public int total;
  public int current;
  public String type;
  public String desc;
  public String scriptName;
  public String scriptAuthor;
  public long lastPlayTime;
  public List<String> unlockedIndex;
  public List<String> watchedIndex;

  @NonNull
  @Override
  public String toString() {
    return "VideoBean{videoId=" + videoId + ", title=" + title + ", current=" + current + ", total=" + total
        + ", lastPlayTime=" + lastPlayTime + ", unlockedIndex=" + unlockedIndex + ", watchedIndex=" + watchedIndex + "}";
  }
}
