package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norretia.video.laikan.R;
import com.norretia.video.laikan.bean.RefreshUserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshUserDialogTest {
    private int refreshEvents;

    @Subscribe
    public void onRefreshUser(RefreshUserEvent event) {
        refreshEvents++;
    }

    @Test
    public void confirmButtonAsksForAnAccountRefreshAndCloses() {
        EventBus.getDefault().register(this);
        try {
            RefreshUserDialog dialog = new RefreshUserDialog(RuntimeEnvironment.getApplication());
            dialog.show();
            dialog.findViewById(R.id.mine_refresh_user_button).performClick();
            assertEquals(1, refreshEvents);
            assertFalse(dialog.isShowing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
