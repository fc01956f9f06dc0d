// The /nhs chart page shares the formatters of the /hs chart page, plus those of In/Out fields.
document.write('<script src="/nhs/static/js/chart.js" type="text/javascript"></script>');

function minOrSec2ValueTooltip(point) {
	return "<b>" + point.key + "</b><br/>" + point.series.name + ": " + formatValue(point.y);
}

function hour2ValueTooltip(shared) {
	return hourTooltip(shared);
}
