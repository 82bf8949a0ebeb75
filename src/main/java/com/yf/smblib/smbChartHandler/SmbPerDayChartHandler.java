/*
 * Turns one day of per-minute monitor records into three charts: a heart-rate line, a breath-rate
 * line, and a row of fixed-height columns whose colour encodes the bed or device state for each
 * slot. changeView pads the record list so it reaches both ends of the day, then
 * convertDataToChartModel maps each record to an x index of (time - startTime) / interval and
 * fills gaps between records. The built chart data is kept in fields, and the load*ChartView
 * methods later attach a view to a container and hand it that data, so changeView must run before
 * loading for anything to show. Extreme values and time masks feed the point markers and grey-out
 * areas, but both apply to one conversion only, because it ends by calling reset. A touch on a
 * column is mapped back from its colour to a state code and reported to the registered
 * SmbClickListener.
 */
package com.yf.smblib.smbChartHandler;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.ViewGroup;

import chartsLib.gesture.ContainerScrollType;
import chartsLib.gesture.ZoomType;
import chartsLib.listener.ColumnChartOnValueSelectListener;
import chartsLib.model.Axis;
import chartsLib.model.AxisValue;
import chartsLib.model.ChartData;
import chartsLib.model.Column;
import chartsLib.model.ColumnChartData;
import chartsLib.model.Line;
import chartsLib.model.LineChartData;
import chartsLib.model.Mask;
import chartsLib.model.PointValue;
import chartsLib.model.SubcolumnValue;
import chartsLib.model.ValueShape;
import chartsLib.model.Viewport;
import chartsLib.view.Chart;
import chartsLib.view.ColumnChartView;
import chartsLib.view.LineChartView;

import com.yf.domain.SMBPerMinuteRecord;
import com.yf.smblib.domain.chartModel.SmbChartViewPort;
import com.yf.smblib.domain.chartModel.TimeMask;
import com.yf.smblib.listener.SmbClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static android.graphics.Color.parseColor;

public final class SmbPerDayChartHandler {

    /**
     * The state codes double as indexes into colors, so they must stay within 0..4.
     */
    public static final int NO_BODY = 0;//离床
    public static final int IN_BED = 1;//在床
    public static final int BODY_MOVE = 2;//体动
    public static final int DEV_OFF_LINE = 3;//断线 手环没电or没佩戴
    //无心率数据与断线同样处理，这里不单独设置
    public static final int TURN_OVER = 4;//翻身


    public static final long ONE_MINUTE = 60 * 1000;
    /**
     * 24 * 60 * 60,000 = 86,400,000 ms, used as the distance from startTime to the padded end
     * record.
     */
    public static final long ONE_DAY_TIME_MILLIS = 24 * 60 * ONE_MINUTE;
    public static final int MAX_ZOOM = 120;

    /**
     * These are the y tops of the maximum viewports for the two line charts, and setMask uses the
     * heart value minus 10 (140) as the mask height.
     */
    public static final int MAX_HEART_RATE = 150;
    public static final int MAX_BREATH_RATE = 30;
    public static final int HEART_LINE_CHART_VIEW = 17;
    public static final int BREATH_LINE_CHART_VIEW = 18;
    public static final int EVENT_COLUMN_CHART_VIEW = 19;
    /**
     * Column colours indexed by state code. ValueTouchListener compares a touched column's colour
     * against this array, so two states given the same colour always report the first one in
     * NO_BODY, IN_BED, BODY_MOVE, DEV_OFF_LINE, TURN_OVER order.
     */
    private int[] colors = new int[]{parseColor("#cccccc"), parseColor("#00FF00"), parseColor("#EEEE00"), parseColor("#ffffff"), parseColor("#E77817")};
    private float left;
    private float end;
    private long intervalTime;
    /**
     * Set by convertDataToChartModel from the changeView argument.
     */
    private long startTime;
    private Context context;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private int heartLineColor = parseColor("#FF5555");
    private int breathLineColor = parseColor("#627af7");
    /**
     * -1 is the unset value that reset restores after every conversion; generateLinePointValue
     * compares each point's y against all four.
     */
    private int maxHeartRate = -1, minHeartRate = -1;
    private int maxBreathRate = -1, minBreathRate = -1;
    /**
     * Built by convertDataToChartModel. The load methods compare these by identity with a view's
     * current data to decide between a plain redraw and a full setup.
     */
    private LineChartData heartRateLineData = null;
    private LineChartData breathRateLineData = null;
    private ColumnChartData eventData = null;
    private LineChartData lineData;

    @ColorInt
    private int maxHeartRateCircleColor = parseColor("#FF5555");
    @ColorInt
    private int minHeartRateCircleColor = parseColor("#627af7");
    @ColorInt
    private int maxBreathRateCircleColor = parseColor("#FF5555");
    @ColorInt
    private int minBreathRateCircleColor = parseColor("#627af7");
    private LineChartView heartRateLineChartView;
    private ViewGroup heartRateViewGroup;
    private ViewGroup breathRateViewGroup;

    private LineChartView breathRateLineChartView;
    private ColumnChartView eventColumnChartView;
    private ViewGroup eventViewGroup;
    /**
     * Held by reference. setMask and isInTimeMask read it, and reset clears it in place.
     */
    private List<TimeMask> timeMaskList;
    private SmbClickListener smbClickListener;
    /**
     * Bounds in time (x) and rate (y), converted to slot indexes only by
     * setCurrentViewport(LineChartView, long, long).
     */
    private SmbChartViewPort<Long, Float> currentViewport;

    public SmbPerDayChartHandler(@NonNull final Context context) {
        this.context = context;
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        // The argument order is min colour first, then max.
        setHeartRateExtremeCircleColor(parseColor("#56A5FA"), parseColor("#FF0000"));

    }

    public ViewGroup getEventViewGroup() {
        return eventViewGroup;
    }

    /**
     * A new column view is added to the group on every call. loadEventColumnChartView gives a
     * column view that it creates the same zoom and value-touch listener.
     */
    public SmbPerDayChartHandler setEventViewGroup(@NonNull ViewGroup eventViewGroup) {
        this.eventViewGroup = eventViewGroup;
        eventColumnChartView = new ColumnChartView(context);
        this.eventViewGroup.addView(eventColumnChartView);
        eventColumnChartView.setZoomType(ZoomType.HORIZONTAL);
        this.eventColumnChartView.setOnValueTouchListener(new ValueTouchListener());
        return this;
    }

    public ViewGroup getHeartRateViewGroup() {
        return heartRateViewGroup;
    }

    /**
     * Each call adds a new, unconfigured LineChartView; zoom, viewport and data are applied by
     * loadHeartRateLineChartView.
     */
    public SmbPerDayChartHandler setHeartRateViewGroup(@NonNull final ViewGroup heartRateViewGroup) {
        this.heartRateViewGroup = heartRateViewGroup;
        heartRateLineChartView = new LineChartView(context);
        this.heartRateViewGroup.addView(heartRateLineChartView);
        return this;
    }

    public ViewGroup getBreathRateViewGroup() {
        return breathRateViewGroup;
    }

    public SmbPerDayChartHandler setBreathRateViewGroup(@NonNull final ViewGroup breathRateViewGroup) {
        this.breathRateViewGroup = breathRateViewGroup;
        breathRateLineChartView = new LineChartView(context);
        this.breathRateViewGroup.addView(breathRateLineChartView);
        return this;
    }

    /**
     * Because timeMaskList is the caller's own list, clear() empties it for the caller too.
     * Extremes and masks therefore have to be set again before each changeView.
     */
    public void reset() {
        if (timeMaskList != null) {
            timeMaskList.clear();
        }
        maxHeartRate = -1;
        minHeartRate = -1;
        maxBreathRate = -1;
        minBreathRate = -1;
    }

    /**
     * A null or empty list is replaced by two empty records at the start and end of the day. Any
     * other list is altered in place by fillEmpty and by minute truncation.
     */
    public void changeView(List<SMBPerMinuteRecord> smbPerMinuteRecordList, long startTime, long maxTime, long intervalTime) {

        // The end padding record goes one full day after startTime, whatever maxTime holds.
        long endTime = startTime + ONE_DAY_TIME_MILLIS;

        if (smbPerMinuteRecordList == null || smbPerMinuteRecordList.isEmpty()) {
            smbPerMinuteRecordList = new ArrayList<>();
            //强制入队列
            SMBPerMinuteRecord zeroData = new SMBPerMinuteRecord();
            zeroData.setOccurTime(startTime);
            SMBPerMinuteRecord endTimeData = new SMBPerMinuteRecord();
            endTimeData.setOccurTime(endTime);
            smbPerMinuteRecordList.add(zeroData);
            smbPerMinuteRecordList.add(endTimeData);
        }
        //这里处理一开始和最后数据不全的问题
        fillEmpty(smbPerMinuteRecordList, startTime, endTime, intervalTime);
        convertDataToChartModel(smbPerMinuteRecordList, startTime, intervalTime);

    }

    /**
     * Needs a non-empty list, since it reads the last element first. End: with interval 60,000 and
     * a last record at endTime - 120,000, the gap 120,000 > 59,999 adds a record at endTime; a
     * last record at endTime - 30,000 (or after endTime) is moved to endTime instead.
     */
    private void fillEmpty(@NonNull List<SMBPerMinuteRecord> smbPerMinuteRecordList, final long startTime, final long endTime, final long interval) {

        SMBPerMinuteRecord end = smbPerMinuteRecordList.get(smbPerMinuteRecordList.size() - 1);

        //如果最后一条数据距结束时间不小于间隔，则补一条结束数据
        if ((endTime - end.getOccurTime()) > (interval - 1))
        {
            end = new SMBPerMinuteRecord();
            end.setOccurTime(endTime);
            //末尾直接加进去
            smbPerMinuteRecordList.add(smbPerMinuteRecordList.size(), end);
        } else {
            //若无差则这里设置时间
            end.setOccurTime(endTime);
        }

        //开头初始处理
        SMBPerMinuteRecord start = smbPerMinuteRecordList.get(0);
        // Start: a first record at least one interval late gets a new record placed before it.
        // When it is exactly one interval late, the in-bed/off-bed flags are copied so slot 0
        // shows the same state as slot 1. An earlier record, even one before startTime, is simply
        // moved to startTime.
        if ((start.getOccurTime() - startTime) >= interval) {
            start = new SMBPerMinuteRecord();
            start.setOccurTime(startTime);
            if (smbPerMinuteRecordList.get(0).getOccurTime() - startTime == interval) {
                start.setInBed(smbPerMinuteRecordList.get(0).isInBed());
                start.setOffBed(smbPerMinuteRecordList.get(0).isOffBed());
            }
            smbPerMinuteRecordList.add(0, start);
        } else {
            start = smbPerMinuteRecordList.get(0);
            start.setOccurTime(startTime);
        }
    }

    /**
     * Expects records in ascending time order, since each x index comes from the record's own time
     * and gaps are measured from the previous index. Seconds and milliseconds are dropped first,
     * so a record at 00:05:30 with startTime 00:00 and interval 60,000 lands on index 5.
     */
    private void convertDataToChartModel(@NonNull List<SMBPerMinuteRecord> smbPerMinuteRecordList, long startTime, long interval) {
        this.startTime = startTime;

        List<AxisValue> X_AxisValue = new ArrayList<>();
        ArrayList<Column> columns = new ArrayList<>();
        ArrayList<Line> lines = new ArrayList<>();

        List<PointValue> heartRatePointList = new ArrayList<>();
        Line heartLine = new Line();
        ArrayList<Line> lines1 = new ArrayList<>();
        List<PointValue> breathPointValueList = new ArrayList<>();
        Line breathLine = new Line();

        // Minute of the last placed record. The gap fill advances it one interval per filled slot.
        long oldTime = startTime;
        Calendar cal = Calendar.getInstance();
        Iterator<SMBPerMinuteRecord> iterator = smbPerMinuteRecordList.iterator();
        //i为当前点在轴上的下标
        int i = 0;
        while (iterator.hasNext()) {
            SMBPerMinuteRecord currentData = iterator.next();
            long currentDataTime = currentData.getOccurTime();


            //设置时间
            cal.setTime(new Date(currentData.getOccurTime()));
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.SECOND, 0);
            currentData.setOccurTime(cal.getTimeInMillis());

            //如果这一个数据与上一个依旧是同一个值
            if (i != 0 && oldTime == currentData.getOccurTime()) {

                //比对是否最遍历数据中是否有比之前更高或者者更低的值
                if ((maxHeartRate == currentData.getHeartRateCount() || minHeartRate == currentData.getHeartRateCount()) && heartRatePointList.size() != 0) {
                    PointValue pointValue = heartRatePointList.get(heartRatePointList.size() - 1);
                    heartRatePointList.remove(pointValue);//移除当前
                    // The replacement keeps the old x, so the heart line still has one point per
                    // slot.
                    generateLinePointValue(heartRatePointList, (int) pointValue.getX(), currentData.getHeartRateCount(), oldTime);
                }
                //比对是否最遍历数据中是否有比之前更高的值
                if ((maxBreathRate == currentData.getBreathRateCount() || maxBreathRate == currentData.getHeartRateCount()) && breathPointValueList.size() != 0) {
                    PointValue pointValue = breathPointValueList.get(heartRatePointList.size() - 1);
                    breathPointValueList.remove(pointValue);//移除当前
                    generateLinePointValue(breathPointValueList, (int) pointValue.getX(), currentData.getBreathRateCount(), oldTime);
                    breathPointValueList.get(breathPointValueList.size() - 1).setY(currentData.getBreathRateCount());
                }
            } else {//计算中间丢失的数据时间
                // For example, with i = 5 and a record at minute 9 (interval one minute), tempEnd
                // = 9 and currentRange = 4, so slots 6, 7 and 8 are filled below and the record
                // itself goes to 9.
                int tempEnd = (int) ((currentData.getOccurTime() - startTime) / interval);//计算正式存点的下标

                int currentRange = tempEnd - i;

                if (currentRange > 1) {
                    for (int j = 1; j < currentRange; j++) {
                        int indexInTemp = i + j;
                        oldTime += interval;

                        //间隔较小时沿用当前数据补点，否则按断线处理
                        if (currentRange == 3 || currentRange == 2 || currentRange == 4) {
                            generateLinePointValue(heartRatePointList, indexInTemp, currentData.getHeartRateCount(), oldTime);
                            generateLinePointValue(breathPointValueList, indexInTemp, currentData.getBreathRateCount(), oldTime);
                            if (currentData.isInBed()) {
                                generateEventColumn(indexInTemp, oldTime, columns, X_AxisValue, IN_BED);
                            } else {
                                generateEventColumn(indexInTemp, oldTime, columns, X_AxisValue, NO_BODY);
                            }
                        } else {
                            generateEventColumn(indexInTemp, oldTime, columns, X_AxisValue, DEV_OFF_LINE);
                            generateLinePointValue(heartRatePointList, indexInTemp, 0, oldTime);
                            generateLinePointValue(breathPointValueList, indexInTemp, 0, oldTime);
                        }
                    }

                    //真实轴的位置
                    i += currentRange;
                } else {
                    // Also covers a range of 0 or 1 and a record whose index falls before the
                    // current one.
                    i = tempEnd;
                }

                //以下是正式存点
                oldTime = currentData.getOccurTime();

                // Priority is turn-over, then body move, then in bed, then off bed. A record with
                // none of these flags is shown as off-line.
                int eventLabel = DEV_OFF_LINE;
                if (currentData.getTurnOverCount() != 0) {
                    eventLabel = TURN_OVER;
                } else if (currentData.getBodyMoveCount() != 0) {
                    eventLabel = BODY_MOVE;
                } else if (currentData.isInBed()) {
                    eventLabel = IN_BED;
                } else if (currentData.isOffBed()) {
                    eventLabel = NO_BODY;
                }

                //存点要特别注意，点的位置为前面计算的真是偏移点
                generateLinePointValue(heartRatePointList, i, currentData.getHeartRateCount(), currentDataTime);
                generateLinePointValue(breathPointValueList, i, currentData.getBreathRateCount(), currentDataTime);
                generateEventColumn(i, currentDataTime, columns, X_AxisValue, eventLabel);
            }


        }

        // Only the breath view, if it exists, gets its viewport reset here: x from 0 to 1440 and y
        // from 0 to 30. 1440 is one slot per minute of the day.
        setChartViewPort(breathRateLineChartView, MAX_BREATH_RATE, 24 * 60);

        initLine(lines, heartLine, heartRatePointList, heartLineColor);
        initLine(lines1, breathLine, breathPointValueList, breathLineColor);

        // New objects each time, so the next load call fails its identity check and sets the view
        // up again.
        heartRateLineData = new LineChartData(lines);
        breathRateLineData = new LineChartData(lines1);
        eventData = new ColumnChartData(columns);
        eventData.setStacked(false);
        // A fill ratio of 1 lets adjacent columns touch and form a continuous band.
        eventData.setFillRatio(1);

        // All three charts share the same per-slot time labels.
        initAxis(heartRateLineData, X_AxisValue, true, startTime);
        initAxis(breathRateLineData, X_AxisValue, true, startTime);
        initAxis(eventData, X_AxisValue, false, startTime);
        // Only the heart chart gets the masks, and reset right after clears the extremes and the
        // mask list.
        setMask(heartRateLineData, startTime, interval, MAX_HEART_RATE);
        reset();
    }

    /**
     * Removes every child of the target group first. The current column view is reused only when
     * it has no parent, because an Android view can belong to one parent at a time. Reloading into
     * the group it already sits in detaches it first and so reuses it.
     */
    public void loadEventColumnChartView(@NonNull final ViewGroup eventViewGroup) {
        eventViewGroup.removeAllViews();

        if (this.eventColumnChartView == null || this.eventColumnChartView.getParent() != null) {
            eventColumnChartView = new ColumnChartView(context);
            eventColumnChartView.setZoomType(ZoomType.HORIZONTAL);
            eventColumnChartView.setOnValueTouchListener(new ValueTouchListener());
        }
        eventViewGroup.addView(eventColumnChartView);

        //数据已设置时只刷新
        if (this.eventData != null && this.eventColumnChartView.getChartData() == this.eventData) {
            ViewCompat.postInvalidateOnAnimation(this.eventColumnChartView);
            return;
        }

        // A y top of 15 leaves space above the 12-unit columns. Turning off viewport calculation
        // keeps this fixed day-wide viewport instead of one fitted to the data.
        setChartViewPort(this.eventColumnChartView, 15, 24 * 60);
        eventColumnChartView.setViewportCalculationEnabled(false);
        eventColumnChartView.setContainerScrollEnabled(true, ContainerScrollType.VERTICAL);
        eventColumnChartView.setMaxZoom(MAX_ZOOM);
        eventColumnChartView.setChartData(eventData);
    }

    /**
     * Works the same way as loadEventColumnChartView, but with the heart line view, data and a y
     * top of MAX_HEART_RATE.
     */
    public void loadHeartRateLineChartView(@NonNull final ViewGroup heartRateViewGroup) {
        heartRateViewGroup.removeAllViews();

        if (this.heartRateLineChartView == null || this.heartRateLineChartView.getParent() != null) {
            heartRateLineChartView = new LineChartView(context);
        }
        heartRateViewGroup.addView(heartRateLineChartView);

        //数据已设置时只刷新
        if (this.heartRateLineData != null && this.heartRateLineChartView.getChartData() == this.heartRateLineData) {
            ViewCompat.postInvalidateOnAnimation(this.heartRateLineChartView);
            return;
        }

        setChartViewPort(this.heartRateLineChartView, MAX_HEART_RATE, 24 * 60);

        heartRateLineChartView.setViewportCalculationEnabled(false);
        heartRateLineChartView.setContainerScrollEnabled(true, ContainerScrollType.VERTICAL);
        heartRateLineChartView.setMaxZoom(MAX_ZOOM);
        heartRateLineChartView.setChartData(heartRateLineData);
    }

    /**
     * Works the same way as loadHeartRateLineChartView, but with the breath view, data and a y top
     * of MAX_BREATH_RATE.
     */
    public void loadBreathRateLineChartView(@NonNull final ViewGroup breathRateViewGroup) {
        breathRateViewGroup.removeAllViews();

        if (this.breathRateLineChartView == null || this.breathRateLineChartView.getParent() != null) {
            breathRateLineChartView = new LineChartView(context);

        }
        breathRateViewGroup.addView(breathRateLineChartView);

        //数据已设置时只刷新
        if (this.breathRateLineData != null && this.breathRateLineChartView.getChartData() == this.breathRateLineData) {
            ViewCompat.postInvalidateOnAnimation(this.breathRateLineChartView);
            return;
        }

        setChartViewPort(this.breathRateLineChartView, MAX_BREATH_RATE, 24 * 60);

        breathRateLineChartView.setContainerScrollEnabled(true, ContainerScrollType.VERTICAL);
        breathRateLineChartView.setViewportCalculationEnabled(false);
        breathRateLineChartView.setMaxZoom(MAX_ZOOM);
        breathRateLineChartView.setChartData(breathRateLineData);
    }

    /**
     * Does nothing until a time viewport has been stored. The x bounds use integer division, so
     * for example left = startTime + 125,500 with interval 60,000 becomes slot 2 and the partial
     * interval is dropped.
     */
    public void setCurrentViewport(LineChartView chartView, long startTime, long interval) {
        if (currentViewport == null) {
            return;
        }
        Viewport viewport = new Viewport();
        viewport.left = (currentViewport.left - startTime) / interval;
        viewport.right = (currentViewport.right - startTime) / interval;
        viewport.top = currentViewport.top;
        viewport.bottom = currentViewport.bottom;
        chartView.setCurrentViewport(viewport);
    }

    /**
     * Builds seven ticks 4 hours apart with values 0, 240, ..., 1440, counted in minutes from
     * startTime and labelled HH:mm. These line up with slot indexes only when the interval is one
     * minute.
     */
    public void initInitXAxisValue(long startTime, @NonNull Axis xAxis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CANADA);

        List<AxisValue> axisXValue = new ArrayList<AxisValue>();
        int axisX = 7;
        for (int j = 0; j < axisX; j++) {
            long currentStep = startTime + (4 * 60 * 60 * 1000) * j;
            AxisValue xvalue = new AxisValue((currentStep - startTime) / (1000 * 60)).setLabel(dateFormat.format(new Date(currentStep)));
            axisXValue.add(xvalue);
            Log.e("Number", xvalue.getValue() + "");
        }
        xAxis.setInitAxisValue(axisXValue);
    }

    /**
     * Attaches the points to the line, styles it, and adds it to the list passed to LineChartData.
     */
    private void initLine(@NonNull List<Line> lines, @NonNull Line line, @NonNull List<PointValue> pointValueList, @ColorInt int color) {
        if (lines == null) {
            return;
        }
        line.setValues(pointValueList);

        initLineStyle(line, color);

        lines.add(line);
    }

    /**
     * Does nothing for a view that has not been created yet. Setting the current viewport equal to
     * the maximum one makes the chart start fully zoomed out.
     */
    private void setChartViewPort(Chart chart, int top, int right) {
        if (chart == null) {
            return;
        }
        Viewport maximumViewport = new Viewport();
        maximumViewport.bottom = 0;
        maximumViewport.left = 0;
        maximumViewport.right = right;
        maximumViewport.top = top;
        chart.setMaximumViewport(maximumViewport);
        chart.setCurrentViewport(maximumViewport);
    }

    /**
     * The x axis carries both the per-slot labels and the 4-hourly initial values. Line charts get
     * the grey gridlined axis on the left, and the column chart reuses the white-text axis on both
     * sides.
     */
    public void initAxis(ChartData data, List<AxisValue> xAxisValue, boolean isLineData, long startTime) {
        if (data == null) {
            return;
        }

        //x轴，显示时间
        Axis axisX = new Axis();
        axisX.setMaxLabelChars(5);
        axisX.setValues(xAxisValue);
        axisX.setHasLines(true);
        axisX.setShortLine(true);
        initInitXAxisValue(startTime, axisX);


        Axis axisY1 = new Axis();
        axisY1.setTextColor(Color.WHITE);

        //y轴，显示频率与率 线性图使用
        Axis axisY = new Axis().setTextColor(parseColor("#818384"))
                .setHasLines(true);

        data.setAxisXBottom(axisX);
        //y轴，显示频率级型号
        axisY1.setMaxLabelChars(2);
        data.setAxisYRight(axisY1);
//        y轴，显示频率与率 线性图必用轴
        axisY.setMaxLabelChars(5);
//        y轴，显示频率级型号
        axisY1.setMaxLabelChars(5);

        if (isLineData) {
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisYLeft(axisY1);
        }
    }


    /**
     * Each TimeMask becomes one rectangle from y 0 to maxYAxisValue - 10, with x converted to
     * slots. For example, 01:00 to 02:00 with startTime 00:00 and interval 60,000 gives left 60
     * and right 120, with top 140 for the heart chart. With no masks the data is left without one.
     */
    public void setMask(LineChartData lineData, long startTime, long interval, int maxYAxisValue) {
        if (timeMaskList == null || timeMaskList.size()==0) {
            return;
        }

        List<Viewport> viewportList = new ArrayList<>();
        List<Integer> maskColorList = new ArrayList<>();
        for (TimeMask mask : timeMaskList) {
            Viewport viewport = new Viewport();
            viewport.bottom = 0;
            viewport.top = maxYAxisValue - 10;
            viewport.left = (mask.getMaskStartTime() - startTime) / interval;
            viewport.right = (mask.getMaskEndTime() - startTime) / interval;
            viewportList.add(viewport);
            maskColorList.add(mask.getColor());
        }

        Mask mask = new Mask();
        mask.setViewportColor(maskColorList);
        mask.setViewportList(viewportList);

        lineData.setMask(mask);
    }


    /**
     * Both bounds are strict, so a timestamp exactly at a mask's start or end counts as outside
     * it.
     */
    public boolean isInTimeMask(long timestamp) {
        if (timeMaskList == null || timeMaskList.size() == 0)
            return false;

        for (TimeMask mask : timeMaskList) {
            if (mask.getMaskEndTime() > timestamp && mask.getMaskStartTime() < timestamp) {
                return true;
            }
        }

        return false;
    }

    /**
     * Marks a point with a circle when its y equals any stored extreme and it lies outside every
     * mask. The checks run in the order heart max, breath max, heart min, breath min, so a value
     * equal to two extremes takes the colour of the first match.
     */
    private void generateLinePointValue(@NonNull List<PointValue> pointValueList, int position, int y, long timestamp) {
        if (pointValueList == null) {
            return;
        }

        PointValue pointValue = new PointValue();
        pointValue.set(position, y);
        pointValueList.add(pointValue);
        if (pointValue.getY() == maxHeartRate
                || pointValue.getY() == minHeartRate
                || pointValue.getY() == maxBreathRate
                || pointValue.getY() == minBreathRate) {
            //遮罩之内的点不需要标注
            if (isInTimeMask(timestamp)) {
                return;
            }

            if (pointValue.getY() == maxHeartRate) {
                pointValue.setMaxCircleColor(maxHeartRateCircleColor);
            } else if (pointValue.getY() == maxBreathRate) {

                pointValue.setMaxCircleColor(maxBreathRateCircleColor);
            } else if (pointValue.getY() == minHeartRate) {
                pointValue.setMinCircleColor(minHeartRateCircleColor);
            } else {
                pointValue.setMinCircleColor(minBreathRateCircleColor);
            }
            pointValue.setHasCircle(true);
        }

    }

    /**
     * Each call adds one axis label at position and one column with a single 12-unit subcolumn in
     * the state's colour. eventLabel must be a state code from 0 to 4 or the colors lookup throws.
     */
    private void generateEventColumn(int position, long occurTime, @NonNull List<Column> columns, @NonNull List<AxisValue> axisValues, int eventLabel) {
        if (columns == null) {
            return;
        }
        axisValues.add(new AxisValue(position).setLabel(simpleDateFormat.format(new Date(occurTime))));
        Column column;
        List<SubcolumnValue> values = new ArrayList<>();
        values.add(new SubcolumnValue(12, colors[eventLabel]));
        column = new Column(values);
        column.setHasLabels(false);//显示数字
        column.setHasLabelsOnlyForSelected(false);//选中后显示数字
        columns.add(column);

    }


    /**
     * A straight, filled line drawn without regular points; circles come only from the per-point
     * settings in generateLinePointValue.
     */
    private void initLineStyle(@NonNull Line line, @ColorInt int color) {
        line.setColor(color);//设置线的颜色
        line.setShape(ValueShape.CIRCLE);//设置折线图上每个点显示的形状（大圆点，方形点，自定义图片）
        line.setCubic(false);	//是否平滑显示
        line.setFilled(true);	//是否填充曲线的面积
        line.setStrokeWidth(1);//设置折线的宽度
        line.setHasLabels(false);	//曲线的数据坐标是否加上备注（上面的备注）
        line.setHasLabelsOnlyForSelected(false);	//点击数据坐标提示数据
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(false);//是否显示圆点
        line.setPointColor(color);
    }

    /**
     * Columns take their colour when they are built, and the touch listener compares against the
     * current array. A colour changed after changeView therefore no longer matches the existing
     * columns until the data is rebuilt.
     */
    public SmbPerDayChartHandler setNobodyColor(@ColorInt int noBodyColor) {
        this.colors[NO_BODY] = noBodyColor;
        return this;
    }


    public SmbPerDayChartHandler setInbedColor(@ColorInt int inbedColor) {
        this.colors[IN_BED] = inbedColor;
        return this;
    }

    public SmbPerDayChartHandler setBodyMoveColor(@ColorInt int bodyMoveColor) {
        this.colors[BODY_MOVE] = bodyMoveColor;
        return this;
    }

    public SmbPerDayChartHandler setDevOffLineColor(@ColorInt int devOffLineColor) {
        this.colors[DEV_OFF_LINE] = devOffLineColor;
        return this;
    }


    /**
     * Read only inside convertDataToChartModel, so it takes effect on the next changeView.
     */
    public SmbPerDayChartHandler setHeartLineColor(@ColorInt int heartLineColor) {
        this.heartLineColor = heartLineColor;
        return this;
    }


    public SmbPerDayChartHandler setBreathLineColor(@ColorInt int breathLineColor) {
        this.breathLineColor = breathLineColor;
        return this;
    }

    public List<TimeMask> getTimeMaskList() {
        return timeMaskList;
    }

    /**
     * Needs to be set before changeView for the masks to appear, because the conversion both
     * applies them and then clears the list.
     */
    public void setTimeMaskList(List<TimeMask> timeMaskList) {
        this.timeMaskList = timeMaskList;
    }

    public SmbPerDayChartHandler setSmbClickListener(SmbClickListener smbClickListener) {
        this.smbClickListener = smbClickListener;
        return this;
    }

    /**
     * Needs to be called again before each changeView, since reset puts both values back to -1
     * after the conversion.
     */
    public SmbPerDayChartHandler setHeartRateExtreme(int minHeartRate, int maxHeartRate) {
        this.minHeartRate = minHeartRate;
        this.maxHeartRate = maxHeartRate;
        return this;
    }

    public SmbPerDayChartHandler setHeartRateExtremeCircleColor(@ColorInt int minHeartRateCircleColor, @ColorInt int maxHeartRateCircleColor) {
        this.minHeartRateCircleColor = minHeartRateCircleColor;
        this.maxHeartRateCircleColor = maxHeartRateCircleColor;
        return this;
    }

    /**
     * Only stored here; the LineChartView overload converts and applies it.
     */
    public void setCurrentViewport(SmbChartViewPort<Long, Float> currentViewport) {
        this.currentViewport = currentViewport;
    }

    /**
     * Reports the state whose colour matches the touched subcolumn, always with 0 as the first
     * argument and ignoring the column index. A colour that matches no state produces no callback.
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {
        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            if (smbClickListener == null) {
                return;
            }

            if (value.getColor() == colors[NO_BODY]) {
                smbClickListener.onClick(0, NO_BODY);
            } else if (value.getColor() == colors[IN_BED]) {
                smbClickListener.onClick(0, IN_BED);
            } else if (value.getColor() == colors[BODY_MOVE]) {
                smbClickListener.onClick(0, BODY_MOVE);
            } else if (value.getColor() == colors[DEV_OFF_LINE]) {
                smbClickListener.onClick(0, DEV_OFF_LINE);
            } else if (value.getColor() == colors[TURN_OVER]) {
                smbClickListener.onClick(0, TURN_OVER);
            }
        }

        /**
         * Deselection is ignored.
         */
        @Override
        public void onValueDeselected() {

        }

    }
}
