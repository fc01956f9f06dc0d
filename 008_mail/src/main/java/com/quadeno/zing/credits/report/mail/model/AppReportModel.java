/*
 * Builds and mails a ten-day payment report for one mailing list. report() runs the sequence:
 * getReport queries one summary per day through the shared PaymentReportModel and renders the
 * "report" template. initChart then draws the returned datasets to a PNG in the configured chart
 * directory, and sendReport mails the HTML with that PNG as an inline related part. getReport
 * hands back a three-slot array whose order report() relies on, and report() logs errors instead
 * of rethrowing them.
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
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.imageio.ImageIO;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.DefaultCategoryDataset;

import vng.zingme.payment.paymentreport.PaymentReportModel;
import vng.zingme.payment.thrift.T_ReportSummary;
import vng.zingme.payment.thrift.T_ReportTransaction;

public class AppReportModel {

    private final static Logger _logger = Logger.getLogger(AppReportModel.class);
    private final static PaymentReportModel _reportModel = new PaymentReportModel();
    static final String CHART_DIR = Config.getParam("REPORT", "chart_dir");
    /**
     * Supplies the id queried, the app list shown in the template and subject, and the recipients.
     */
    private ReportMailingList mailingList;

    public AppReportModel(ReportMailingList mailingList) {
        this.mailingList = mailingList;
    }

    /**
     * Returns the chart file name, the two datasets and the rendered HTML, in that order. Windows
     * run midnight to midnight, chained by reusing each end time as the next start. If today is
     * the 15th, the rows cover the 5th through the 14th, and the last window ends at the 15th
     * 00:00:00.
     */
    public Object[] getReport() throws TemplateException {
        DefaultCategoryDataset[] plotData = new DefaultCategoryDataset[]{new DefaultCategoryDataset(), new DefaultCategoryDataset()};
        //Generate date start =  now - 10
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(System.currentTimeMillis());
        cl.add(Calendar.DAY_OF_MONTH, -10);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd ' 00:00:00'");
        DateFormat ldf = new SimpleDateFormat("dd-MM");
        DateFormat tdf = new SimpleDateFormat("dd-MM-yyyy");
        //Apply template
        TemplateDataDictionary dic = TemplateDictionary.create();
        dic.setVariable("app_name", mailingList.getAppList());
        dic.setVariable("start_time", tdf.format(cl.getTime()));
        String startTime = df.format(cl.getTime());
        // Unlike the plain String.valueOf cells below, the money and user cells are grouped in the
        // JVM's default locale.
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        // Generate data for 10 days  
        for (int i = 0; i < 10; i++) {
            String lable = ldf.format(cl.getTime());
            TemplateDataDictionary reportRow = dic.addSection("REPORT_ROW");
            reportRow.setVariable("date", tdf.format(cl.getTime()));
            cl.add(Calendar.DAY_OF_MONTH, 1);
            String endTime = df.format(cl.getTime());
            T_ReportSummary report = exportData(startTime, endTime);
            plotData[0].addValue(report.totalMoney, "Zing Xu", lable);
            plotData[1].addValue(report.totalDiffUser, "User", lable);

            reportRow.setVariable("transaction", String.valueOf(report.totalTransaction));
            reportRow.setVariable("success", String.valueOf(report.totalTransactionSuccess));
            // Failures, network errors and timeouts are folded into this one column.
            reportRow.setVariable("unsuccess", String.valueOf(report.totalTransactionFail + report.totalTransactionNetError + report.totalTransactionTimeOut));
            reportRow.setVariable("zingxu", String.valueOf(report.totalMoney));
            // The Zing Xu total times 100, e.g. 25 becomes 2500 before grouping.
            reportRow.setVariable("money", nf.format(report.totalMoney * 100));
            reportRow.setVariable("user", nf.format(report.totalDiffUser));
            startTime = endTime;
        }
        // After ten steps cl is on today, so stepping back one gives the last reported day for
        // end_time and the file name.
        cl.add(Calendar.DAY_OF_MONTH, -1);
        String lable = tdf.format(cl.getTime());
        dic.setVariable("end_time", lable);
        // The mailing list id plus that date, e.g. id "7" gives "7-dd-MM-yyyy.png".
        Object[] data = new Object[]{mailingList.getId() + "-" + lable + ".png", plotData, applyTemplate(dic)};
        return data;
    }

    /**
     * Queries one window for the mailing list id, calling again while the returned list is null or
     * empty, at most five calls. Exceptions are logged and count as attempts. The same summary and
     * user map go to every call, and distinct users are the map's key count.
     */
    private T_ReportSummary exportData(String startTime, String endTime) {
        T_ReportSummary res = new T_ReportSummary(mailingList.getId(), startTime, endTime, 0, 0, 0, 0d, 0, 0, 0);
        List<T_ReportTransaction> transByApp = new LinkedList<T_ReportTransaction>();
        LinkedHashMap<Integer, Byte> setUsersOnApp = new LinkedHashMap<Integer, Byte>();
        for (int hope_count = 5; hope_count > 0 && (transByApp == null || transByApp.size() <= 0); hope_count--) {
            try {
                boolean isPushMoneyApp = false;
                // Only the ids "admin" and "zing" set the push-money flag.
                if (mailingList.getId().equals("admin") || mailingList.getId().equals("zing")) {
                    isPushMoneyApp = true;
                }
                transByApp = _reportModel.getListTransaction(mailingList.getId(), startTime, endTime, res, setUsersOnApp, isPushMoneyApp);
            } catch (Exception ex) {
                _logger.warn(ex.getMessage(), ex);
            }
        }
        res.totalDiffUser = setUsersOnApp.keySet().size();
        return res;
    }

    private String applyTemplate(TemplateDataDictionary dic) throws TemplateException {
        // Loaded from the classpath view package under the name "report".
        TemplateLoader templateLoader = TemplateResourceLoader.create("com/quadeno/zing/credits/report/mail/view/");
        Template template = templateLoader.getTemplate("report");
        return template.renderToString(dic);
    }
    public static final Font DEFAULT_FONT = new Font("SansSerif", Font.BOLD, 12);

    /**
     * Two bar subplots share the combined plot's domain axis, which is why their own domain axes
     * are null. Weights 2 and 1 give the Zing Xu plot two thirds of the height and the user plot
     * one third, with bars capped at 5% of the axis width. The 705 by 500 image is written as PNG
     * to svFile.
     */
    private void initChart(String svFile, DefaultCategoryDataset[] data) throws IOException {
        NumberAxis xuAxis = new NumberAxis("Zing Xu");
        xuAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        BarRenderer xuRenderer = new BarRenderer();
        xuRenderer.setMaximumBarWidth(0.05);
        CategoryPlot xuPlot = new CategoryPlot(data[0], null, xuAxis, xuRenderer);
        xuPlot.setDomainGridlinesVisible(true);

        NumberAxis userAxis = new NumberAxis("User");
        userAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        BarRenderer userRenderer = new BarRenderer();
        userRenderer.setMaximumBarWidth(0.05);
        userRenderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
        CategoryPlot userPlot = new CategoryPlot(data[1], null, userAxis, userRenderer);
        userPlot.setDomainGridlinesVisible(true);
        CategoryAxis domainAxis = new CategoryAxis("Ngày(dd-mm)");
        CombinedDomainCategoryPlot plot = new CombinedDomainCategoryPlot(domainAxis);
        plot.add(xuPlot, 2);
        plot.add(userPlot, 1);
        JFreeChart chart = new JFreeChart("", DEFAULT_FONT, plot, true);
        chart.setBackgroundPaint(Color.white);
        BufferedImage bi = chart.createBufferedImage(705, 500);
        File outputfile = new File(svFile);
        ImageIO.write(bi, "png", outputfile);
    }

    public int sendReport(String subject, String content, String chartTitle, String chartUrl) throws UnsupportedEncodingException {
        try {
            // Host and port are written into the JVM-wide system properties.
            // Session.getDefaultInstance creates the shared default session on first use and
            // returns it afterwards, so these settings take effect only once per JVM.
            Properties properties = System.getProperties();
            properties.setProperty("mail.smtp.host", Config.getParam("SMTP", "host"));
            properties.setProperty("mail.smtp.port", Config.getParam("SMTP", "port"));
            Session session = Session.getDefaultInstance(properties);
            MimeMessage message = new MimeMessage(session);
            // An unsupported encoding for the display name escapes as UnsupportedEncodingException
            // rather than the -1 return.
            message.setFrom(new InternetAddress(Config.getParam("SMTP", "sender"),
                    Config.getParam("SMTP", "name"),
                    "utf-8"));
            message.addRecipients(Message.RecipientType.TO, mailingList.getTo());
            message.addRecipients(Message.RecipientType.CC, mailingList.getCc());
            message.addRecipients(Message.RecipientType.BCC, mailingList.getBcc());

            message.setSubject(subject);
            // A "related" multipart: the HTML comes first, then the chart, whose Content-ID
            // "<image>" lets the HTML refer to it as cid:image.
            MimeMultipart multipart = new MimeMultipart("related");
            BodyPart messageBodyPart = new MimeBodyPart();
            messageBodyPart.setContent(content, "text/html;charset=utf-8");
            multipart.addBodyPart(messageBodyPart);
            messageBodyPart = new MimeBodyPart();
            DataSource fds = new FileDataSource(chartUrl);
            messageBodyPart.setDataHandler(new DataHandler(fds));
            messageBodyPart.setHeader("Content-ID", "<image>");
            // The chart part is named with chartTitle, the bare file name without the directory.
            messageBodyPart.setFileName(chartTitle);
            multipart.addBodyPart(messageBodyPart);
            message.setContent(multipart);
            Transport.send(message);
            // 0 means the message was handed to the transport; a MessagingException is logged and
            // gives -1.
            return 0;
        } catch (MessagingException ex) {
            _logger.error(ex.getMessage(), ex);
            return -1;
        }
    }

    public void report() {
        try {
            // initChart must run before sendReport, because the mail part reads the PNG from
            // chartUrl; the status code from sendReport is not checked here.
            Object[] data = getReport();
            String chartTitle = (String) data[0];
            // Joined without a separator, so chart_dir must end with one.
            String chartUrl = CHART_DIR + chartTitle;
            DefaultCategoryDataset[] plotData = (DefaultCategoryDataset[]) data[1];
            initChart(chartUrl, plotData);
            String report = (String) data[2];
            sendReport(mailingList.getAppList() + " - Daily Report", report, chartTitle, chartUrl);
        } catch (Exception ex) {
            _logger.error(ex.getMessage(), ex);
        }
    }
}
