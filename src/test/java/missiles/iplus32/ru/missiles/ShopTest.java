/*
 * Drives the Shop screen through a simulated Phone. In the tests the payment service never becomes
 * ready, so each paid button answers with a not-ready toast and neither points nor the ads flag
 * change. The day without ads is bought by a video dialog and must survive a restart, and when ads
 * are turned off through PreferencesManager before the Phone starts, the Shop's ad buttons do
 * nothing while point packs still answer not ready.
 */
package missiles.iplus32.ru.missiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Shop_scene;
import missiles.iplus32.ru.missiles.IPbilling.Billing_class;
import missiles.iplus32.ru.missiles.IPbilling.PreferencesManager;
import missiles.iplus32.ru.missiles.host.Phone;

/** Shop: point packs and ads-off through the payment service, ads off for a day through a video. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Set by open_shop and replaced by the restart in the video test, so every test stops
     * whichever Phone is current.
     */
    private Phone phone;

    private Context ctx() {
        return phone.activity();
    }

    private Scene scene() {
        return phone.game().active_scene;
    }

    // Start screen -> Shop through the points label
    private void open_shop() {
        phone = new Phone().start();
        // The tap on the points label at the top of the start screen opens the Shop.
        phone.tap_control(-7.2f, 4.0f);
        assertTrue(phone.state(), phone.wait_until(() -> scene() instanceof Shop_scene
                && phone.game().get_game_position() == Game.GAME_POSITION_SHOP, 30000));
    }

    @Test
    public void buying_points_or_ads_off_answers_that_the_payment_service_is_not_ready() {
        try {
            open_shop();
            String not_ready = ctx().getString(R.string.payment_service_not_initialized);
            // 30000, 100000 and 300000 points, then "disable ads"
            float[][] buttons = {{-7, 2}, {-7.1f, 0}, {-7, -2}, {7, 1}};
            // The toast count rises by one per tap, so each button produced exactly one toast and
            // each one says the service is not ready.
            for (int i = 0; i < buttons.length; i++) {
                phone.tap_control(buttons[i][0], buttons[i][1]);
                assertEquals(i + 1, ShadowToast.shownToastCount());
                assertEquals(not_ready, ShadowToast.getTextOfLatestToast());
            }
            // Nothing was credited, either in memory or in the saved app_setup preferences.
            assertEquals(0, Setup.get(ctx()).get_points());
            assertEquals(0, ctx().getSharedPreferences("app_setup", 0).getInt("_points", 0));
            assertTrue(Billing_class.get(ctx()).is_show_ads());
        } finally {
            phone.stop();
        }
    }

    @Test
    public void the_video_turns_ads_off_for_today() {
        try {
            open_shop();
            assertFalse(Setup.get(ctx()).is_ads_off_for_a_day(ctx()));
            phone.tap_control(7, -1);                 // disable ads for a day: a video closed early changes nothing
            // Closing the video early leaves ads on.
            assertEquals("pressed cancel in Video advertisement", phone.dialog("cancel", null));
            assertFalse(Setup.get(ctx()).is_ads_off_for_a_day(ctx()));
            phone.tap_control(7, -1);                 // watched to the end
            assertEquals("pressed ok in Video advertisement", phone.dialog("ok", null));
            // A video watched to the end turns ads off for the day, and this survives a restart.
            assertTrue(Setup.get(ctx()).is_ads_off_for_a_day(ctx()));
            phone.stop();
            phone = new Phone().start();
            assertTrue(Setup.get(ctx()).is_ads_off_for_a_day(ctx()));
        } finally {
            phone.stop();
        }
    }

    @Test
    public void with_ads_off_the_shop_offers_no_ad_buttons_and_packs_still_answer_not_ready() {
        // Set before the Phone starts, so the Shop reads ads as already off when it opens.
        new PreferencesManager(RuntimeEnvironment.getApplication()).setAdsStatus(false);
        try {
            open_shop();
            // Plain taps at the two ad buttons' positions open no dialog and show no toast, so
            // those buttons are gone.
            phone.tap(7, 1);
            phone.tap(7, -1);
            assertNull(phone.dialog());
            assertEquals(0, ShadowToast.shownToastCount());
            phone.tap_control(-7, 2);
            assertEquals(ctx().getString(R.string.payment_service_not_initialized), ShadowToast.getTextOfLatestToast());
        } finally {
            phone.stop();
        }
    }
}
