/*
 * Checks small helpers directly. It covers DateTypeAdapter's JSON form for dates, the three-state
 * elevation animator AppBarElevationHelper puts on a view, and DepthPageTransformer's alpha, pivot
 * and rotation at several page positions. It also checks that each ComponentFactory getter returns
 * one cached animation bound to the factory's callback.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppBarElevationHelper;
import unnamed.BaseAnimation;
import unnamed.ComponentFactory;
import unnamed.DateTypeAdapter;
import unnamed.DepthPageTransformer;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void theDateAdapterWritesTheUsFormAndReadsItIsoAndNoBadText() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(DateTypeAdapter.FACTORY).create();
        // A fixed instant keeps the expected text stable; the expected JSON is that instant in the
        // US medium date-time form, wrapped in quotes.
        Date date = new Date(1577934245000L);
        String json = gson.toJson(date);
        assertEquals('"' + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US).format(date) + '"', json);
        // Both reading back the written text and reading the ISO 8601 string below must give back
        // the same Date.
        assertEquals(date, gson.fromJson(json, Date.class));
        assertEquals(date, gson.fromJson("\"2020-01-02T03:04:05Z\"", Date.class));
        // JSON null reads as a null Date, while text that parses in neither form raises
        // JsonSyntaxException with the bad text in its message.
        assertNull(gson.fromJson("null", Date.class));
        JsonSyntaxException bad = assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"not a date\"", Date.class));
        assertTrue(bad.getMessage().contains("not a date"));

        // The factory claims only Date itself; for the Timestamp subclass it returns null, which
        // tells Gson to look for another adapter.
        assertTrue(DateTypeAdapter.FACTORY.create(gson, TypeToken.get(Date.class)) instanceof DateTypeAdapter);
        assertNull(DateTypeAdapter.FACTORY.create(gson, TypeToken.get(Timestamp.class)));
    }

    @Test
    public void theAppBarElevationHasItsThreeStates() {
        View view = new View(RuntimeEnvironment.getApplication());
        AppBarElevationHelper.applyStateListElevation(view, 8f);
        StateListAnimator animator = view.getStateListAnimator();
        // The animator's states are read by reflection, in the order they were added.
        List<?> tuples = ReflectionHelpers.callInstanceMethod(animator, "getTuples");
        assertEquals(3, tuples.size());
        int duration = view.getResources().getInteger(com.google.android.material.R.integer.app_bar_elevation_anim_duration);
        // The expected order is enabled, liftable and not lifted first, then enabled alone, then
        // the empty spec that matches any state; a negative attribute id means that state must be
        // absent.
        int[][] specs = {{android.R.attr.enabled, com.google.android.material.R.attr.state_liftable, -com.google.android.material.R.attr.state_lifted},
                {android.R.attr.enabled}, {}};
        // The first two states animate over the Material app bar duration, and the fallback state
        // changes at once with duration 0.
        long[] durations = {duration, duration, 0};
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(specs[i], (int[]) ReflectionHelpers.callInstanceMethod(tuples.get(i), "getSpecs"));
            Animator state = ReflectionHelpers.callInstanceMethod(tuples.get(i), "getAnimator");
            assertEquals(durations[i], state.getDuration());
        }
    }

    @Test
    public void theDepthTransformTurnsPagesInAndHidesThoseOutOfView() {
        View page = new View(RuntimeEnvironment.getApplication());
        // Giving the page a width of 100 makes a pivot at the right edge come out as exactly 100.
        page.layout(0, 0, 100, 100);
        DepthPageTransformer transformer = new DepthPageTransformer();
        // Positions below -1 and above 1 are off screen and get alpha 0.
        transformer.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), 0f);
        // At -0.5 the page is fully visible, pivots on its right edge and turns 45 degrees.
        transformer.transformPage(page, -0.5f);
        assertEquals(1f, page.getAlpha(), 0f);
        assertEquals(100f, page.getPivotX(), 0f);
        assertEquals(45f, page.getRotationY(), 0.001f);
        // At 0.5 the pivot moves to the left edge and the turn flips to -45 degrees.
        transformer.transformPage(page, 0.5f);
        assertEquals(0f, page.getPivotX(), 0f);
        assertEquals(-45f, page.getRotationY(), 0.001f);
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0f);
    }

    @Test
    public void eachIndicatorAnimationIsMadeOnceWithTheFactoryCallback() {
        // A no-op callback is enough, since only its identity is checked.
        ComponentFactory.Callback callback = value -> {
        };
        ComponentFactory factory = new ComponentFactory(callback);
        List<Supplier<BaseAnimation>> getters = Arrays.asList(factory::getColorAnimation, factory::getDropAnimation,
                factory::getFillAnimation, factory::getScaleAnimation, factory::getScaleDownAnimation,
                factory::getSlideAnimation, factory::getSwapAnimation, factory::getThinWormAnimation, factory::getWormAnimation);
        for (Supplier<BaseAnimation> getter : getters) {
            BaseAnimation animation = getter.get();
            assertSame(callback, animation.listener);
            // A second call returning the same object shows that each animation is built once and
            // then reused.
            assertSame(animation, getter.get());
        }
    }
}
