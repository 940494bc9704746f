package com.cyrovo.childcare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;

import com.cyrovo.childcare.activity.AddChildActivity;
import com.cyrovo.childcare.activity.AddGrowingRecordActivity;
import com.cyrovo.childcare.activity.ChildGrowthCurveActivity;
import com.cyrovo.childcare.activity.ChildMainActivity;
import com.cyrovo.childcare.view.MapChildTextView;
import com.cyrovo.health.testing.Replies;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Babies added and measured on the app's own screens, as the server keeps them (server/ChildcareRoutes):
 * one record, linked to the users who hold it, with its growth records and the doses a clinic has given.
 */
public final class Babies {
    private Babies() {
    }

    /**
     * The signed-in user adds a baby born months ago today on the add-child screen (sex 男 or 女,
     * relation 妈妈), its vaccination code scanned where one is given; the baby's id.
     */
    public static int add(String name, String sex, int months, String code) {
        AddChildActivity screen = Robolectric.buildActivity(AddChildActivity.class).setup().get();
        if (code != null) {
            screen.findViewById(R.id.ll_vacid_add).performClick();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("result_type", 1).putExtra("result_string", code));
        }
        ((MapChildTextView) screen.findViewById(R.id.mctvchild_name_add)).setTextValue(name);
        ((MapChildTextView) screen.findViewById(R.id.mctvchild_sex_add)).setTextValue(sex);
        screen.findViewById(R.id.mctvchild_birthday_add).performClick();
        pick(LocalDate.now().minusMonths(months));
        GridView relations = screen.findViewById(R.id.mgv_childrelation);
        relations.performItemClick(relations.getChildAt(1), 1, 1);
        screen.findViewById(R.id.btn_add_child).performClick();
        return Replies.started(ChildMainActivity.class).getIntExtra("BabyID", -1);
    }

    /** Picks the day on the date picker the screen has opened. */
    private static void pick(LocalDate day) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.findViewById(R.id.dialog_comfirm_btn).performClick();
    }

    public static Map<String, Object> get(int id) {
        for (Map<String, Object> baby : Server.store().list(0, "childcare/babies")) {
            if (baby.get("ID").equals(id)) return baby;
        }
        return null;
    }

    /**
     * A growth record taken daysAgo days ago, entered on the growth curves' add-record screen (an
     * hcf of 0: not measured).
     */
    public static void record(int baby, int daysAgo, double height, double weight, double hcf) {
        ChildGrowthCurveActivity curves = Robolectric.buildActivity(ChildGrowthCurveActivity.class,
                new Intent().putExtra("BabyID", baby)).setup().get();
        Replies.await(() -> curves.findViewById(R.id.addGrowthRecord).hasOnClickListeners());
        curves.findViewById(R.id.addGrowthRecord).performClick();
        AddGrowingRecordActivity add = Robolectric.buildActivity(AddGrowingRecordActivity.class,
                Replies.started(AddGrowingRecordActivity.class)).setup().get();
        add.findViewById(R.id.rl_addgrowingrecode_time).performClick();
        pick(LocalDate.now().minusDays(daysAgo));
        ((EditText) add.findViewById(R.id.tv_addgrowingrecode_height)).setText(String.valueOf(height));
        ((EditText) add.findViewById(R.id.tv_addgrowingrecode_weight)).setText(String.valueOf(weight));
        ((EditText) add.findViewById(R.id.tv_addgrowingrecode_head)).setText(hcf == 0 ? "" : String.valueOf(hcf));
        add.findViewById(R.id.confirm).performClick();
        Replies.await(add::isFinishing);
    }

    /** Doses given: pairs of vaccine id and dose number. */
    public static void given(int baby, int... doses) {
        for (int i = 0; i < doses.length; i += 2) {
            Map<String, Object> given = new LinkedHashMap<>();
            given.put("vaccine", doses[i]);
            given.put("dose", doses[i + 1]);
            Server.store().list(0, "childcare/doses/" + baby).add(given);
        }
    }

    public static List<String> names(List<Map<String, Object>> list) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> m : list) names.add(String.valueOf(m.get("Name")));
        return names;
    }
}
