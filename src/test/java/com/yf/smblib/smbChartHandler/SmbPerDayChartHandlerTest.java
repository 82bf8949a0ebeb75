/*
 * Drives SmbPerDayChartHandler end to end under Robolectric with native graphics. A one-day list
 * of per-minute records goes to changeView, and the handler puts heart-rate, breath-rate and event
 * charts into the caller's view groups. The test then reads the chart data back, renders it to a
 * PNG and taps a column. The second test checks that an empty day still draws in the caller's
 * colours and that its columns answer taps as device-offline. Setters are chained before
 * changeView, and the load calls follow it.
 */
package com.yf.smblib.smbChartHandler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yf.domain.SMBPerMinuteRecord;
import com.yf.smblib.domain.chartModel.TimeMask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import chartsLib.model.AxisValue;
import chartsLib.model.Column;
import chartsLib.model.PointValue;
import chartsLib.model.Viewport;
import chartsLib.view.ColumnChartView;
import chartsLib.view.LineChartView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmbPerDayChartHandlerTest {
    private static final long MINUTE = 60 * 1000;

    /**
     * inBed and offBed are set independently, so a record with both false is the "no state" case
     * whose column the first test expects to be white.
     */
    private static SMBPerMinuteRecord record(long time, int heart, int breath, boolean inBed, boolean offBed,
                                             int bodyMove, int turnOver) {
        SMBPerMinuteRecord r = new SMBPerMinuteRecord();
        r.setOccurTime(time);
        r.setHeartRateCount(heart);
        r.setBreathRateCount(breath);
        r.setInBed(inBed);
        r.setOffBed(offBed);
        r.setBodyMoveCount(bodyMove);
        r.setTurnOverCount(turnOver);
        return r;
    }

    /**
     * Reads the colour of a column's first subcolumn, which is where the assertions expect the
     * event state colour.
     */
    private static int color(Column column) {
        return column.getValues().get(0).getColor();
    }

    @Test
    public void drawsTheDayFromRecordsAndReportsTappedEvents() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout heart = new FrameLayout(activity);
        FrameLayout breath = new FrameLayout(activity);
        FrameLayout events = new FrameLayout(activity);
        root.addView(heart);
        root.addView(breath);
        root.addView(events);
        activity.setContentView(root);

        // Midnight of a fixed day in the default time zone, with milliseconds cleared, so start +
        // n * MINUTE lands exactly on column and point n.
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 9, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        List<SMBPerMinuteRecord> records = new ArrayList<>();
        // Minutes 10 to 12 are in bed, with a body move at 11 and a turn over at 12. Minute 13 is
        // off bed and 14 has neither flag. Then comes a 3-minute gap to 17 and a 23-minute gap to
        // 40.
        records.add(record(start + 10 * MINUTE, 60, 15, true, false, 0, 0));
        // 150 is also the upper extreme given to setHeartRateExtreme, and this is the point the
        // test later expects ringed in red.
        records.add(record(start + 11 * MINUTE, 150, 16, true, false, 1, 0));
        records.add(record(start + 12 * MINUTE, 64, 14, true, false, 0, 1));
        records.add(record(start + 13 * MINUTE, 0, 0, false, true, 0, 0));
        records.add(record(start + 14 * MINUTE, 0, 0, false, false, 0, 0));
        records.add(record(start + 17 * MINUTE, 58, 13, true, false, 0, 0));
        records.add(record(start + 40 * MINUTE, 57, 12, true, false, 0, 0));

        List<Integer> tapped = new ArrayList<>();
        // The listener keeps only the event type, so tapped records which kind of column each tap
        // hit.
        SmbPerDayChartHandler handler = new SmbPerDayChartHandler(activity)
                .setHeartRateViewGroup(heart)
                .setBreathRateViewGroup(breath)
                .setEventViewGroup(events)
                .setHeartRateExtreme(57, 150)
                .setSmbClickListener((position, type) -> tapped.add(type));
        List<TimeMask> masks = new ArrayList<>();
        // A mask from minute 20 to 30; the test expects it on the heart chart as a band from x =
        // 20 to x = 30, so times must become minute indices.
        masks.add(new TimeMask(start + 20 * MINUTE, start + 30 * MINUTE, Color.argb(80, 0, 0, 0)));
        handler.setTimeMaskList(masks);
        // With a one-minute step, the asserted 24 * 60 + 1 columns means one column per step with
        // both ends of the range included.
        handler.changeView(records, start, start + SmbPerDayChartHandler.ONE_DAY_TIME_MILLIS, MINUTE);
        // Each load call is expected to add its chart view as child 0 of the group it gets, which
        // is where the assertions below find it.
        handler.loadHeartRateLineChartView(heart);
        handler.loadBreathRateLineChartView(breath);
        handler.loadEventColumnChartView(events);

        ColumnChartView columnView = (ColumnChartView) events.getChildAt(0);
        List<Column> columns = columnView.getChartData().getColumns();
        assertEquals(24 * 60 + 1, columns.size());
        // Column 15 lies in the 3-minute gap before minute 17 and takes that record's in-bed
        // colour. Column 30 lies in the 23-minute gap before minute 40 and is expected white, the
        // same as before the first record.
        assertEquals(Color.WHITE, color(columns.get(5)));                // before the first record: off line
        assertEquals(Color.parseColor("#00FF00"), color(columns.get(10))); // in bed
        assertEquals(Color.parseColor("#EEEE00"), color(columns.get(11))); // body move
        assertEquals(Color.parseColor("#E77817"), color(columns.get(12))); // turn over
        assertEquals(Color.parseColor("#cccccc"), color(columns.get(13))); // off bed
        assertEquals(Color.WHITE, color(columns.get(14)));               // no state: off line
        assertEquals(Color.parseColor("#00FF00"), color(columns.get(15))); // short gap filled from next record
        assertEquals(Color.WHITE, color(columns.get(30)));               // long gap: off line

        LineChartView heartView = (LineChartView) heart.getChildAt(0);
        List<PointValue> points = heartView.getChartData().getLines().get(0).getValues();
        // Point 16, in the short gap, carries the 58 of minute 17, while point 30, in the long
        // gap, drops to 0.
        assertEquals(60, points.get(10).getY(), 0);
        assertEquals(58, points.get(16).getY(), 0);
        assertEquals(0, points.get(30).getY(), 0);
        assertEquals(true, points.get(11).hasCircle());
        assertEquals(Color.parseColor("#FF0000"), points.get(11).getMaxCircleColor());
        Viewport band = heartView.getChartData().getMask().getViewportList().get(0);
        assertEquals(20, band.left, 0);
        assertEquals(30, band.right, 0);
        // Label 1 at x = 240 = 4 * 60 shows that axis values are counted in one-minute steps from
        // the start of the day.
        List<AxisValue> labels = heartView.getChartData().getAxisXBottom().getShownValues();
        assertEquals("04:00", labels.get(1).getLabel());
        assertEquals(240, labels.get(1).getValue(), 0);

        // Width is exact at 720 px and height unspecified, so each chart keeps its own measured
        // height. The dark gray bitmap is then saved for viewing only, and no assertion reads its
        // pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/SmbPerDayChart.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Zoom the event chart onto column 11 and tap its middle.
        Viewport zoom = new Viewport();
        // A 0.8-wide window around 11 makes column 11 span most of the width. The view's
        // horizontal middle lands on it even though Chart.onDraw insets the content 36 dp on the
        // left but only 8 dp on the right.
        zoom.left = 10.6f;
        zoom.right = 11.4f;
        zoom.top = 15;
        columnView.setCurrentViewport(zoom);
        // Drawing sets the content rectangle from the view size in Chart.onDraw, and toValueX
        // divides by that width, so this must come before the touch.
        columnView.draw(new Canvas(bitmap));
        long now = SystemClock.uptimeMillis();
        float x = columnView.getWidth() / 2f;
        // A down and an up at the same place and time make one tap; exactly one BODY_MOVE callback
        // is expected, the event of minute 11.
        columnView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        columnView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 20, 0));
        assertEquals(1, tapped.size());
        assertEquals(SmbPerDayChartHandler.BODY_MOVE, (int) tapped.get(0));
    }

    @Test
    public void emptyDayDrawsInTheCallersColoursAndItsEventsAnswerTaps() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout heart = new FrameLayout(activity);
        FrameLayout events = new FrameLayout(activity);
        List<Integer> tapped = new ArrayList<>();
        SmbPerDayChartHandler handler = new SmbPerDayChartHandler(activity)
                .setHeartLineColor(Color.BLUE)
                .setSmbClickListener((position, type) -> tapped.add(type));
        // An empty record list over a day from time 0, so no column has any state to show.
        handler.changeView(new ArrayList<>(), 0, SmbPerDayChartHandler.ONE_DAY_TIME_MILLIS, MINUTE);
        handler.loadHeartRateLineChartView(heart);
        handler.loadEventColumnChartView(events);
        // The caller's heart line colour must reach the line even with no data.
        assertEquals(Color.BLUE, ((LineChartView) heart.getChildAt(0)).getChartData().getLines().get(0).getColor());

        ColumnChartView columnView = (ColumnChartView) events.getChildAt(0);
        // Measured and laid out by hand, because these views are never added to the activity's
        // content.
        columnView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        columnView.layout(0, 0, 720, 200);
        Viewport zoom = new Viewport();
        zoom.left = 10.6f;
        zoom.right = 11.4f;
        zoom.top = 15;
        columnView.setCurrentViewport(zoom);
        columnView.draw(new Canvas(Bitmap.createBitmap(720, 200, Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // The middle of the 720 x 200 view, zoomed onto column 11 as in the first test; an empty
        // day's column must report DEV_OFF_LINE.
        columnView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 360, 150, 0));
        columnView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 360, 150, 0));
        assertEquals(SmbPerDayChartHandler.DEV_OFF_LINE, (int) tapped.get(0));
    }
}
