// Label and tooltip formatters named by the history chart pages (/hs/chart, /nhs/chart).
// Points are [label, value] pairs on a category axis, so a label is the point's category name.

function secXAxis(axis) {
	return axis.value;
}

function minXAxis(axis) {
	return axis.value;
}

function hourXAxis(axis) {
	return axis.value;
}

function formatValue(value) {
	return Highcharts.numberFormat(value, (value % 1 == 0) ? 0 : 2);
}

function minOrSecTooltip(point) {
	return "<b>" + point.key + "</b><br/>" + point.series.yAxis.options.title.text + ": " + formatValue(point.y);
}

// shared tooltip: one line per day
function hourTooltip(shared) {
	var s = "<b>" + shared.x + "</b>";
	for (var i = 0; i < shared.points.length; i++) {
		s += "<br/>" + shared.points[i].series.name + ": " + formatValue(shared.points[i].y);
	}
	return s;
}

function openInNewPage() {
	window.open(window.location.href, "_blank");
}
