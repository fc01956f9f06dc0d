// Buttons of the history stats pages (/hs, and /nhs through networkhistorystats.js): each click
// reloads the page with the chosen key, field and days as query parameters.

// The /nhs page script defines getNHSTarget, the /hs page script getHSTarget.
function isNHSPage() {
	return typeof getNHSTarget == "function";
}

function getParam(name) {
	var match = new RegExp("[?&]" + name + "=([^&]*)").exec(window.location.search);
	return (match == null) ? null : decodeURIComponent(match[1].replace(/\+/g, " "));
}

function addParam(query, name, value) {
	if (value == null) {
		return query;
	}
	return query + (query.length == 0 ? "?" : "&") + name + "=" + encodeURIComponent(value);
}

// Days are kept as "ddMM_pos" values; a selected day button carries its position after the separator.
function getSelectedDays() {
	var days = [];
	var btns = document.getElementById("dayBtns").getElementsByTagName("button");
	for (var i = 0; i < btns.length; i++) {
		if (btns[i].className == getSelectedBtnCssClass()) {
			days.push(btns[i].value);
		}
	}
	return days;
}

function toggleDay(btn) {
	var sep = getDayBtnNameAndPosSeparator();
	var days = getSelectedDays();
	var index = -1;
	for (var i = 0; i < days.length; i++) {
		if (days[i].split(sep)[0] == btn.value.split(sep)[0]) {
			index = i;
		}
	}
	if (index >= 0) {
		// the last selected day stays selected
		if (days.length > 1) {
			days.splice(index, 1);
		}
	} else if (days.length < 2) {
		var pos = (days.length == 1 && days[0].split(sep)[1] == "1") ? "2" : "1";
		days.push(btn.value + sep + pos);
	} else {
		days[1] = btn.value + sep + days[1].split(sep)[1];
	}
	return days;
}

function goTo(keyParams, field, days) {
	var query = "";
	for (var i = 0; i < keyParams.length; i += 2) {
		query = addParam(query, keyParams[i], keyParams[i + 1]);
	}
	query = addParam(query, "field", field);
	if (days != null) {
		query = addParam(query, "day1", days.length > 0 ? days[0] : null);
		query = addParam(query, "day2", days.length > 1 ? days[1] : null);
	}
	window.location.href = (isNHSPage() ? getNHSTarget() : getHSTarget()) + query;
}

function keyParams() {
	if (isNHSPage()) {
		return ["key", getParam("key"), "tcplistenstat", getParam("tcplistenstat"), "tcpconnectstat", getParam("tcpconnectstat")];
	}
	return ["key", getParam("key"), "threadstat", getParam("threadstat")];
}

// number: 0 for the thread list, 1 for the API list
function threadOrApiBtnClick(btn, number) {
	goTo(["key", btn.textContent, "threadstat", (number == 0) ? "true" : "false"], getParam("field"), null);
}

// number: 0 for TCP listen sockets, 1 for TCP connect sockets, 2 for UDP sockets
function keyBtnClick(btn, number) {
	goTo(["key", btn.textContent, "tcplistenstat", (number == 0) ? "true" : "false", "tcpconnectstat", (number == 1) ? "true" : "false"],
			getParam("field"), null);
}

function fieldBtnClick(btn, number) {
	goTo(keyParams(), btn.value, null);
}

function dayBtnClick(btn) {
	goTo(keyParams(), getParam("field"), toggleDay(btn));
}
