/*
 * Builds one application's month-to-date payment report when the object is constructed. It queries
 * daily and whole-period summaries through a shared PaymentReportModel, fills a template
 * dictionary with one row per day plus totals, draws a bar-and-line chart to a PNG under the
 * configured chart directory and renders the "appreport" template to HTML. The constructor runs
 * getMonthlySummary, then renderReport, which calls createChart; getMonthlySummary must come first
 * because it sets lastDOM and the image name that the later steps read. A failure is logged and
 * can leave the HTML, and even the image name, null.
 */
package com.quadeno.zing.credits.report.mail.model;

import com.quadeno.jcore.common.Config;

import hapax.Template;
import hapax.TemplateDataDictionary;
import hapax.TemplateDictionary;
import hapax.TemplateException;
import hapax.TemplateLoader;
import hapax.TemplateResourceLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

import vng.zingme.payment.paymentreport.PaymentReportModel;
import vng.zingme.payment.thrift.T_ReportSummary;
import vng.zingme.payment.thrift.T_ReportTransaction;

public class AppReport {

    private String appId;
    private String appName;
    private String img;
    private String html;
    /**
     * Template dictionary created in the constructor; renderReport fills it with one REPORT_ROW
     * section per day and the monthly totals.
     */
    TemplateDataDictionary appreport;

    /**
     * Returns the HTML rendered during construction, or null when construction failed before
     * rendering finished.
     */
    public String getData() throws TemplateException {
        return html;
    }

    public String getChart() {
        return img;
    }

    /**
     * The directory and the file name are joined with no separator, so the configured chart_dir
     * must end with one for the file to land inside it.
     */
    public String getChartUrl() {
        return new StringBuilder().append(CHART_DIR).append(img).toString();
    }

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }

    public AppReport(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
        // Exceptions are logged rather than thrown, so a caller always gets an object and must
        // check getData for null.
        try {
            appreport = TemplateDictionary.create();
            appreport.setVariable("app_id", appId);
            appreport.setVariable("app_name", appName);
            ArrayList<T_ReportSummary> summarys = new ArrayList<T_ReportSummary>();
            T_ReportSummary summary = new T_ReportSummary();
            getMonthlySummary(summarys, summary);
            renderReport(summarys, summary);
        } catch (Exception ex) {
            _logger.error(ex.getMessage(), ex);
        }
    }

    private final static Logger _logger = Logger.getLogger(AppReport.class);
    private final static PaymentReportModel _reportModel = new PaymentReportModel();

    /**
     * Queries one time window for appId. The same summary object and user map are passed to every
     * attempt, and the loop calls again while the returned list is null or empty, stopping after
     * five calls. Each exception is logged and counts as an attempt. The distinct-user figure is
     * the number of keys gathered in the map.
     */
    private T_ReportSummary exportData(String appId, String startTime, String endTime) {
        T_ReportSummary res = new T_ReportSummary(appId, startTime, endTime, 0, 0, 0, 0d, 0, 0, 0);
        List<T_ReportTransaction> transByApp = new LinkedList<T_ReportTransaction>();
        LinkedHashMap<Integer, Byte> setUsersOnApp = new LinkedHashMap<Integer, Byte>();
        for (int hope_count = 5; hope_count > 0 && (transByApp == null || transByApp.size() <= 0); hope_count--) {
            try {
                boolean isPushMoneyApp = false;
                // Only the ids "admin" and "zing" are queried with the push-money flag set.
                if (appId.equals("admin") || appId.equals("zing")) {
                    isPushMoneyApp = true;
                }
                transByApp = _reportModel.getListTransaction(appId, startTime, endTime, res, setUsersOnApp, isPushMoneyApp);
            } catch (Exception ex) {
                _logger.warn(ex.getMessage(), ex);
            }
        }
        res.totalDiffUser = setUsersOnApp.keySet().size();
        return res;
    }
    static final String CHART_DIR = Config.getParam("REPORT", "chart_dir");
    /**
     * Fixed time-of-day suffixes turn one date into the start and end of that day for the query
     * windows; these formats are static and shared by every instance.
     */
    public static DateFormat ymdDf_start = new SimpleDateFormat("yyyy-MM-dd ' 00:00:00'");
    public static DateFormat ymdDf_end = new SimpleDateFormat("yyyy-MM-dd ' 23:59:59'");
    /**
     * The quoted parts are literal, so formatting gives "%s-MM-yyyy.png" with the month and year
     * filled in, and the %s is later replaced by the app id.
     */
    public static DateFormat imgFm = new SimpleDateFormat("'%s-'MM-yyyy'.png'");
    public static DateFormat dmyDf = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Length of the reported month, set by getMonthlySummary and read by renderReport to pad the
     * chart to the full month.
     */
    int lastDOM;

    /**
     * Fills dailySummaries in calendar order, copies whole-period totals into monthlySummary, then
     * sets lastDOM and img.
     */
    private void getMonthlySummary(ArrayList<T_ReportSummary> dailySummaries, T_ReportSummary monthlySummary) {
        // Collect daily summaries from the 1st of the month up to yesterday
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(System.currentTimeMillis());
        // Starts from yesterday. If today is the 5th, the end time is the 4th at 23:59:59, and the
        // loop queries the 4th, 3rd, 2nd and 1st, inserting each at index 0 so the list runs from
        // the 1st to the 4th. If today is the 1st, yesterday is the last day of the previous
        // month, and that whole month is reported.
        cl.add(Calendar.DAY_OF_MONTH, -1);

        String endTime = ymdDf_end.format(cl.getTime());
        // This step forward cancels the decrement at the top of the do loop, so the first day
        // queried is yesterday itself.
        cl.add(Calendar.DAY_OF_MONTH, 1);
        do {
            cl.add(Calendar.DAY_OF_MONTH, -1);
            dailySummaries.add(0, exportData(appId, ymdDf_start.format(cl.getTime()), ymdDf_end.format(cl.getTime())));
        } while (cl.get(Calendar.DAY_OF_MONTH) > 1);
        // cl now sits on the 1st of the reported month, so this is that month's length, e.g. 30
        // for a thirty-day month.
        lastDOM = cl.getActualMaximum(Calendar.DAY_OF_MONTH);
        String startTime = ymdDf_start.format(cl.getTime());
        // Totals come from one query over the whole range rather than a sum of the daily rows, so
        // the distinct-user total is taken across the range instead of adding daily counts.
        T_ReportSummary summary = exportData(appId, startTime, endTime);
        monthlySummary.totalTransaction = summary.totalTransaction;
        monthlySummary.totalTransactionFail = summary.totalTransactionFail;
        monthlySummary.totalTransactionNetError = summary.totalTransactionNetError;
        monthlySummary.totalTransactionSuccess = summary.totalTransactionSuccess;
        monthlySummary.totalTransactionTimeOut = summary.totalTransactionTimeOut;
        monthlySummary.totalMoney = summary.totalMoney;
        monthlySummary.totalDiffUser = summary.totalDiffUser;
        // Uses the month of the 1st, e.g. app id "42" gives "42-MM-yyyy.png" for that month.
        img = String.format(imgFm.format(cl.getTime()), appId);
    }
    public static final Font DEFAULT_FONT = new Font("SansSerif", Font.BOLD, 12);
    /**
     * German grouping uses dots, so 1234567 is shown as "1.234.567".
     */
    NumberFormat nf = NumberFormat.getInstance(Locale.GERMAN);

    /**
     * Row i is taken as day i of the month, which holds because the list starts on the 1st with
     * one entry per day.
     */
    private void renderReport(ArrayList<T_ReportSummary> dailySummaries, T_ReportSummary monthlySummary) throws Exception {
        DefaultCategoryDataset[] plotData = new DefaultCategoryDataset[]{new DefaultCategoryDataset(), new DefaultCategoryDataset()};
        // Table content
        for (int i = 1; i <= dailySummaries.size(); i++) {
            T_ReportSummary summary = dailySummaries.get(i - 1);
            // Padded to width two, e.g. 7 becomes " 7"; the same label serves as the chart
            // category and the row's date.
            String lable = String.format("%2d", i);
            plotData[0].addValue(summary.totalMoney, "Zing Xu", lable);
            plotData[1].addValue(summary.totalDiffUser, "User", lable);

            TemplateDataDictionary tmpDic = appreport.addSection("REPORT_ROW");
            tmpDic.setVariable("date", lable);
            tmpDic.setVariable("transaction", nf.format(summary.totalTransaction));
            tmpDic.setVariable("success", nf.format(summary.totalTransactionSuccess));
            tmpDic.setVariable("unsuccess", nf.format(summary.totalTransactionFail));
            // The error column adds network errors and timeouts.
            tmpDic.setVariable("error", nf.format(summary.totalTransactionNetError + summary.totalTransactionTimeOut));
            tmpDic.setVariable("zingxu", nf.format(summary.totalMoney));
            tmpDic.setVariable("user", nf.format(summary.totalDiffUser));
        }

        // Fill the empty daily fields
        for (int i = dailySummaries.size() + 1; i <= lastDOM; i++) {
            // Null values add the remaining days as empty categories, so with data up to the 4th
            // of a 30-day month the axis still runs to 30 with nothing drawn after day 4.
            String lable = String.format("%2d", i);
            plotData[0].addValue(null, "Zing Xu", lable);
            plotData[1].addValue(null, "User", lable);
        }

        // Monthly totals
        appreport.setVariable("total_transaction", nf.format(monthlySummary.totalTransaction));
        appreport.setVariable("total_success", nf.format(monthlySummary.totalTransactionSuccess));
        appreport.setVariable("total_unsuccess", nf.format(monthlySummary.totalTransactionFail));
        appreport.setVariable("total_error", nf.format(monthlySummary.totalTransactionNetError + monthlySummary.totalTransactionTimeOut));
        appreport.setVariable("total_zingxu", nf.format(monthlySummary.totalMoney));
        appreport.setVariable("total_user", nf.format(monthlySummary.totalDiffUser));

        CategoryDataset xuData = plotData[0];
        CategoryDataset userData = plotData[1];
        // The chart is written before the template is rendered, so if writing the PNG throws, html
        // stays null.
        createChart(xuData, userData);

        // Loaded from the classpath view package under the name "appreport".
        TemplateLoader templateLoader = TemplateResourceLoader.create("com/quadeno/zing/credits/report/mail/view/");
        Template template;
        template = templateLoader.getTemplate("appreport");
        html = template.renderToString(appreport);
    }

    /**
     * Dataset 0 holds users, drawn as a blue line with yellow outlines against the axis placed
     * right. Dataset 1 holds Zing Xu, drawn as bars without shadows against range axis 1 on the
     * left. Both axes use whole-number ticks.
     */
    private void createChart(CategoryDataset xuData, CategoryDataset userData) throws IOException {
        CategoryAxis domainAxis = new CategoryAxis("Ngày");
        ValueAxis userAxis = new NumberAxis("User");
        ((NumberAxis) userAxis).setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        LineAndShapeRenderer userRender = new LineAndShapeRenderer();
        userRender.setDrawOutlines(true);
        userRender.setUseOutlinePaint(true);
        userRender.setSeriesPaint(0, Color.BLUE);
        userRender.setSeriesOutlinePaint(0, Color.YELLOW);
        CategoryPlot plot = new CategoryPlot(userData, domainAxis, userAxis, userRender);
        plot.setRangeAxisLocation(AxisLocation.TOP_OR_RIGHT);

        plot.setDataset(1, xuData);
        // Without this mapping, dataset 1 would be scaled on the user axis.
        plot.mapDatasetToRangeAxis(1, 1);
        ValueAxis xuAxis = new NumberAxis("Zing Xu");
        ((NumberAxis) xuAxis).setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        BarRenderer xuRenderer = new BarRenderer();
        xuRenderer.setBarPainter(new StandardBarPainter());
        xuRenderer.setShadowVisible(false);
        xuRenderer.setDrawBarOutline(true);
        xuRenderer.setSeriesOutlinePaint(0, Color.ORANGE);
        plot.setRangeAxis(1, xuAxis);
        plot.setRangeAxisLocation(1, AxisLocation.BOTTOM_OR_LEFT);
        plot.setRenderer(1, xuRenderer);

        plot.setDomainGridlinesVisible(true);
        // Empty title with legend enabled; the 750 by 450 image is written as PNG to
        // getChartUrl().
        JFreeChart chart = new JFreeChart("", DEFAULT_FONT, plot, true);
        chart.setBackgroundPaint(java.awt.Color.white);
        BufferedImage bi = chart.createBufferedImage(750, 450);
        File outputfile = new File(getChartUrl());
        ImageIO.write(bi, "png", outputfile);
    }
}
