/*
 * Replaces the default legend of a category plot with one built by hand, taking one entry per
 * dataset from the matching renderer. It also holds the AppReport passed to its constructor.
 */
package com.quadeno.zing.credits.report.mail.model;

import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.data.category.CategoryDataset;

class AppReportPlot extends CategoryPlot {

    final AppReport appReport;

    AppReportPlot(AppReport report, CategoryDataset dataset, CategoryAxis domainAxis, ValueAxis rangeAxis, CategoryItemRenderer renderer) {
        super(dataset, domainAxis, rangeAxis, renderer);
        this.appReport = report;
    }

    @Override
    public LegendItemCollection getLegendItems() {
        // Dataset 0's entry is renderer 0's item for dataset 0, series 0. Dataset 1's entry is
        // renderer 1's item for dataset 1, series 1. A missing dataset or renderer leaves its
        // entry out, so the collection holds zero, one or two items.
        LegendItemCollection lic = new LegendItemCollection();
        CategoryDataset xuData = getDataset(0);
        if (xuData != null) {
            CategoryItemRenderer xuRenderer = getRenderer();
            if (xuRenderer != null) {
                LegendItem item = xuRenderer.getLegendItem(0, 0);
                lic.add(item);
            }
        }
        CategoryDataset userData = getDataset(1);
        if (userData != null) {
            CategoryItemRenderer userRender = getRenderer(1);
            if (userRender != null) {
                LegendItem item = userRender.getLegendItem(1, 1);
                lic.add(item);
            }
        }
        return lic;
    }
}
