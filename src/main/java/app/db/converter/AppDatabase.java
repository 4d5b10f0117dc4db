package app.db.converter;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norretia.video.laikan.util.ConstantsKt;

/**
 * The app's Room database, file Constants.DATABASE_NAME ("my-db"); its implementation,
 * AppDatabase_Impl, is written by hand like the DAO.
 */
@Database(entities = {VideoBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
  public abstract VideoHistoryDao getVideoHistoryDao();

  public static AppDatabase create(Context context) {
    return Room.databaseBuilder(context, AppDatabase.class, ConstantsKt.DATABASE_NAME).build();
  }
}
