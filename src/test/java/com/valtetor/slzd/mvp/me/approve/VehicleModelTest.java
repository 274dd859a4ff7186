/*
 * Robolectric test of the vehicle brand and model picker, run once the database that feeds it has
 * been filled. The application start queues the InitData service; the test runs that service
 * itself and waits for the openApp flag. It then opens VehicleModelActivity, taps the first brand
 * and that brand's first model, and checks that the model's name comes back in the result intent.
 */
package com.valtetor.slzd.mvp.me.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.VehicleType;
import com.valtetor.slzd.db.InitData;
import com.valtetor.slzd.utils.CacheSPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first start fills the vehicle database; choosing a brand and then a model hands the model back. */
@RunWith(RobolectricTestRunner.class)
public class VehicleModelTest {

    @Test
    public void theFirstStartFillsTheBrandsAndAModelIsChosen() throws Exception {
        // Robolectric records started services without running them, so the intent queued at
        // application start is taken here and its action is checked.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InitData.INIT_DATA, started.getAction());
        // The service is built and started by hand with flags 0 and start id 1.
        Robolectric.buildIntentService(InitData.class, started).create().startCommand(0, 1);
        // At most 100 rounds of settle(50); the loop stops as soon as the openApp preference reads
        // true.
        for (int i = 0; i < 100 && !CacheSPUtil.getBoolean("openApp", false); i++) AppLauncher.settle(50);

        VehicleModelActivity screen = Robolectric.buildActivity(VehicleModelActivity.class).setup().get();
        ListView brands = screen.findViewById(R.id.activity_vehicle_model_main);
        // The filled database yields five brands.
        assertEquals(5, brands.getAdapter().getCount());
        VehicleType.RECORDSBean brand = (VehicleType.RECORDSBean) brands.getAdapter().getItem(0);
        brands.performItemClick(null, 0, 0);
        ListView models = screen.findViewById(R.id.activity_vehicle_model_type);
        assertTrue(models.getAdapter().getCount() > 0);
        VehicleType.RECORDSBean model = (VehicleType.RECORDSBean) models.getAdapter().getItem(0);
        // Each listed model belongs to the tapped brand: its bid equals the brand's id.
        assertEquals(brand.getId(), model.getBid());
        models.performItemClick(null, 0, 0);
        // Tapping a model sets the screen's result, whose vehicle extra carries the model's n
        // value.
        assertEquals(model.getN(), shadowOf(screen).getResultIntent().getStringExtra("vehicle"));
    }
}
