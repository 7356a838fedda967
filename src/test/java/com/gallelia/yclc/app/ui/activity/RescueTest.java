/*
 * Exercises the rescue screens against the test server: the home list, the one-key request form
 * with its car list, place picker and photo, the rescue details, and the evaluation. What they
 * show is checked against the server's rescue list. Screens launched by another screen are read
 * from its started intents and started by hand, and their results are fed back through
 * receiveResult. addPhoto plays the picker and crop results into a screen and writes a tiny file
 * where the crop output goes, so the upload has something to send.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.gallelia.yclc.R;
import com.gallelia.yclc.ServerTest;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.model.ShopModel;
import com.google.gson.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import static com.gallelia.yclc.app.ui.activity.LongRentalTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RescueTest extends ServerTest {

    /** A photo as a user adds one: the "+" slot, Matisse's pick, uCrop's crop, the upload. */
    static void addPhoto(Activity activity) throws Exception {
        // Granted first so that tapping the add slot starts the picker activity read just below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView grid = activity.findViewById(R.id.rv_validate_mug);
        int slots = grid.getAdapter().getItemCount();
        // The last slot of the photo grid is the add slot; its image starts the picker.
        click(row(v(activity), R.id.rv_validate_mug, slots - 1).findViewById(R.id.iv_picture));
        // The picker result carries one content URI under the key the Matisse library reads. The
        // screen answers by starting a uCrop crop whose intent names the output URI.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("extra_result_selection", new ArrayList<>(Collections.singletonList(Uri.parse("content://media/1")))));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // Four bytes written at the crop's output path give the upload a non-empty file. The crop
        // result then hands back that same URI.
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        // One more slot than before means the photo was added to the grid.
        waitFor(() -> grid.getAdapter().getItemCount() == slots + 1);
    }

    /** The position of that rescue in the server's list, which the rescue home shows in its order. */
    static int rescueIndex(String rescueNo) throws Exception {
        // The loop has no end condition: a rescueNo not in the list ends in an
        // IndexOutOfBoundsException from JsonArray.get.
        JsonArray rescues = data("app/rescue/getRescueList.do", "").getAsJsonArray();
        for (int i = 0; ; i++)
            if (rescues.get(i).getAsJsonObject().get("rescueNo").getAsString().equals(rescueNo)) return i;
    }

    // ---- J52

    @Test
    public void rescueHomeListsRescuesAndStartsARequest() throws Exception {
        logIn();
        appStart(); // the start-up config brings the hotline
        Ac_RescueCar r = start(Ac_RescueCar.class, null);
        JsonArray rescues = data("app/rescue/getRescueList.do", "").getAsJsonArray();
        View first = null;
        for (int i = 0; i < rescues.size(); i++) {
            JsonObject rescue = rescues.get(i).getAsJsonObject();
            View row = row(v(r), R.id.rcy_car, i);
            assertEquals(rescue.get("carPlateNo").getAsString(), text(row, R.id.tv_carPlateNo));
            // The status 1 to 3 picks one of the three labels split from the string; status 1
            // reads index 0.
            assertEquals("申请中 救援中 已完成".split(" ")[rescue.get("rescueApplyStatus").getAsInt() - 1], text(row, R.id.tv_rescueApply));
            if (rescue.get("rescueNo").getAsString().equals("JY0001")) first = row;
        }
        // first holds the row of JY0001 found in the loop; if the server list lacks it, first is
        // null and the click throws.
        click(first.findViewById(R.id.btn_evaluation));
        assertEquals("JY0001", next(r, Ac_RescueCarDetails.class).getStringExtra("rescueNo"));

        tap(r, R.id.tv_callCommissioner);
        // Confirming the hotline dialog starts a dial intent with the number the start-up config
        // brought.
        click(button(v(ShadowDialog.getLatestDialog()), "确定"));
        assertEquals("tel:400-871-0000", shadowOf(r).getNextStartedActivity().getDataString());
        tap(r, R.id.img_button_question);
        assertEquals("常见故障", next(r, Ac_WebView.class).getStringExtra("title"));
        tap(r, R.id.img_button_rescue);
        // The one-key button does not start the form at once, so the test polls until an activity
        // has been started before reading it.
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        next(r, Ac_ButtonRescue.class);
    }

    @Test
    public void oneKeyRescueWithoutACarInUseSaysSo() {
        // This member has no car in use, so the home shows empty and the rescue button only
        // toasts, starting nothing.
        AccountTest.smsLogIn("13900001616");
        Ac_RescueCar r = start(Ac_RescueCar.class, null);
        waitFor(() -> r.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        tap(r, R.id.img_button_rescue);
        waitFor(() -> "暂无需要救援得车辆！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(r).getNextStartedActivity());
    }

    // ---- J53

    @Test
    public void rescueRequestIsCheckedStoredAndTheHomeListReloads() throws Exception {
        AccountTest.smsLogIn("13900001717");   // the home opens empty, then the seeded member logs in over it
        Ac_RescueCar home = start(Ac_RescueCar.class, null);
        RecyclerView list = home.findViewById(R.id.rcy_car);
        waitFor(() -> home.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        logIn();
        // stderr is captured only while the picker starts, to show no NullPointerException was
        // printed. It is restored before the checks so later output is not swallowed.
        AppApplication.mLocation = null;   // no location yet: the place picker opens with nothing thrown, and a search says so
        PrintStream stderr = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        Ac_MapChooseCar early = start(Ac_MapChooseCar.class, null);
        System.setErr(stderr);
        assertFalse(err.toString().contains("NullPointerException"));
        type(early, R.id.edt_shape_name, "火车站");
        assertEquals("定位失败无法检索数据！", ShadowToast.getTextOfLatestToast());
        appStart(); // the device's location, for the place picker

        Ac_ButtonRescue b = start(Ac_ButtonRescue.class, null);
        // Submit checks car, place and fault description in that order; each tap below hits the
        // next one still missing.
        tap(b, R.id.btn_submit);
        assertEquals("请选择救援车辆", ShadowToast.getTextOfLatestToast());
        tap(b, R.id.ll_car);
        Intent carIntent = next(b, Ac_RescueCarList.class);
        Ac_RescueCarList cars = start(Ac_RescueCarList.class, carIntent);
        View car = row(v(cars), R.id.rcy_illegal, 0);
        String plate = text(car, R.id.tv_carPlateNo);
        click(car);
        // Handing the car list's result back to the form fills in the chosen car.
        shadowOf(b).receiveResult(carIntent, Activity.RESULT_OK, shadowOf(cars).getResultIntent());
        tap(b, R.id.btn_submit);
        assertEquals("请选择救援地点", ShadowToast.getTextOfLatestToast());
        tap(b, R.id.ll_address);
        Intent mapIntent = next(b, Ac_MapChooseCar.class);
        Ac_MapChooseCar map = start(Ac_MapChooseCar.class, mapIntent);
        type(map, R.id.edt_shape_name, "火车站");   // one place matches, and it is listed
        RecyclerView found = map.findViewById(R.id.rcy_poi);
        // Search results arrive asynchronously, so counts are polled. A search with no match
        // empties the list, and searching for the station again shows the single match.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        type(map, R.id.edt_shape_name, "无此地");   // none matches: the list empties
        waitFor(() -> found.getAdapter().getItemCount() == 0);
        type(map, R.id.edt_shape_name, "火车站");
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        click(row(v(map), R.id.rcy_poi, 0));
        shadowOf(b).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        tap(b, R.id.btn_submit);
        assertEquals("请输入故障描述", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the fault text unique, so the new rescue can be found among earlier ones
        // by that text alone.
        String fault = "发动机故障灯亮" + System.nanoTime();
        type(b, R.id.edt_describe, fault);
        addPhoto(b);
        tap(b, R.id.btn_submit);
        waitFor(b::isFinishing);
        JsonArray rescues = data("app/rescue/getRescueList.do", "").getAsJsonArray();
        // The home opened at the start reloads after the form finishes. The test polls until the
        // home's row count matches the server list and the empty view is hidden.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == rescues.size());
        assertEquals(View.GONE, home.findViewById(R.id.tv_empty).getVisibility());

        JsonObject stored = null;
        for (JsonElement e : rescues) {
            if (fault.equals(e.getAsJsonObject().get("rescueFaultName").getAsString())) stored = e.getAsJsonObject();
        }
        assertEquals(plate, stored.get("carPlateNo").getAsString());
        assertEquals("昆明火车站", text(v(b), R.id.tv_address));
        assertEquals("昆明火车站", stored.get("carAddress").getAsString());
        assertEquals("张云", stored.get("userName").getAsString());
        assertEquals(1, stored.get("rescueApplyStatus").getAsInt());
        // The rescueUrl path shows the uploaded photo was stored with the rescue.
        assertTrue(stored.get("rescueUrl").getAsString().startsWith("member_doc/"));
    }

    // ---- J54, J55

    @Test
    public void aFailedLoadMoreOfCarsStopsItsSpinnerAndIsAskedAgain() throws Exception {
        offline(() -> {
            Ac_RescueCarList cars = start(Ac_RescueCarList.class, new Intent());
            RecordsTest.failedLoadMore(cars, R.id.rcy_illegal);
            assertEquals(1, cars.mPageNo);
        });
    }

    @Test
    public void rescueDetailsShowTheRescueRescuerAndStore() {
        logIn();
        Ac_RescueCarDetails d = start(Ac_RescueCarDetails.class, new Intent().putExtra("rescueNo", "JY0002"));
        View v = v(d);
        waitFor(() -> text(v, R.id.tv_rescueNo).equals("JY0002"));
        // The plate is split across two text views, so their texts are joined before comparing.
        assertEquals("云A·L3366", text(v, R.id.tv_carPlateNo_left) + text(v, R.id.tv_carPlateNo));
        assertEquals("正在救援中", text(v, R.id.tv_commentStatus));
        assertEquals("已出发", text(v, R.id.tv_rescueStatus));
        // An evaluation button is hidden while the rescue is still in progress. The rescuer's head
        // opens a dial intent, and the store row opens the map with a ShopModel.
        assertEquals(View.GONE, v.findViewById(R.id.btn_evaluation).getVisibility());
        tap(d, R.id.tv_rescueHead);
        assertEquals("tel:13988001234", shadowOf(d).getNextStartedActivity().getDataString());
        tap(d, R.id.rel_shop);
        assertEquals("昆明翠湖店", ((ShopModel) next(d, Ac_Map.class).getSerializableExtra("details")).getStoreName());
    }

    @Test
    public void evaluationIsSentAndTheDetailsReload() throws Exception {
        logIn();
        Ac_RescueCar home = start(Ac_RescueCar.class, null);
        // The home must be loaded before reading its row, and rescueIndex assumes the home lists
        // rescues in the server's order.
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.rcy_car)).getAdapter().getItemCount() > 0);
        int first = rescueIndex("JY0001");
        assertEquals("去评价", text(row(v(home), R.id.rcy_car, first), R.id.btn_evaluation));
        Ac_RescueCarDetails d = start(Ac_RescueCarDetails.class, new Intent().putExtra("rescueNo", "JY0001"));
        View v = v(d);
        waitFor(() -> text(v, R.id.tv_commentStatus).equals("待评价"));
        tap(d, R.id.btn_evaluation);
        Intent evaluate = next(d, Ac_RescueEvaluation.class);
        Ac_RescueEvaluation e = start(Ac_RescueEvaluation.class, evaluate);
        tap(e, R.id.btn_evaluation);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) e.findViewById(R.id.ratingBar_speed)).setRating(3);
        assertEquals("一般", text(v(e), R.id.tv_speed));
        type(e, R.id.edt_feeling, "师傅来得很快");
        addPhoto(e);
        tap(e, R.id.btn_evaluation);
        waitFor(e::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        // Handing the evaluation's result to the details screen makes it reload to the evaluated
        // state and hide the button.
        shadowOf(d).receiveResult(evaluate, Activity.RESULT_OK, null);
        waitFor(() -> text(v, R.id.tv_commentStatus).equals("已评价"));
        assertEquals(View.GONE, v.findViewById(R.id.btn_evaluation).getVisibility());
        waitFor(() -> text(row(v(home), R.id.rcy_car, first), R.id.btn_evaluation).equals("已评价"));   // the rescue home reloads too
    }
}
