package com.weldatra.green.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.weldatra.green.R;
import com.weldatra.green.app.address.AddressAddActivity;
import com.weldatra.green.app.orgnization.OrgDetailActivity;
import com.weldatra.green.app.orgnization.OrganizationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The organisation list and its edits call service codes that the
 * first commit left blank, so they go as far as the backend's "unknown service"; the map address
 * picker returns its point to the organisation form.
 */
public class OrganizationTest extends SignedInTest {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void organisationCallsStopAtTheirBlankCodes() {
        OrganizationActivity list = open(OrganizationActivity.class);
        toast("unknown service");
        list.findViewById(R.id.tv_add_group).performClick();
        OrgDetailActivity detail = next(list, OrgDetailActivity.class);
        type(detail, R.id.et_organization_name, "北区网点");
        ShadowToast.reset();
        detail.findViewById(R.id.tv_save_organization).performClick();
        toast("unknown service");
    }

    @Test
    public void picksAddressOnTheMapForTheOrganisation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        OrgDetailActivity detail = open(OrgDetailActivity.class);
        // The first pick starts at the device's position.
        Intent first = pick(detail, null, "示例路3号");
        assertEquals(30.27, first.getDoubleExtra("mLat", 0), 1e-9);
        assertEquals("示例路3号", text(detail, R.id.et_organization_address));
        // The next starts at the form's point; a tap on the map moves it.
        Intent second = pick(detail, new LatLng(30.28, 120.16), "示例路4号");
        assertEquals(120.16, second.getDoubleExtra("mLon", 0), 1e-9);
        assertEquals("示例路4号", text(detail, R.id.et_organization_address));
    }


    /** Opens the picker from the form, taps the map when asked, types, confirms; the result goes back. */
    private static Intent pick(OrgDetailActivity detail, LatLng tap, String specific) {
        detail.findViewById(R.id.ll_select_address).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        AddressAddActivity picker = open(AddressAddActivity.class, asked);
        shadowOf(Looper.getMainLooper()).idle();
        if (tap != null) {
            assertEquals("示例路3号", text(picker, R.id.address_add_location_address_tv));
            picker.onMapClick(tap);
        }
        type(picker, R.id.address_add_specific_address_et, specific);
        picker.findViewById(R.id.tv_complicate).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(detail).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shadowOf(picker).getResultIntent();
    }
}
