// the functions PrivacyActivity calls once a policy page has loaded
function setCompany(name) { document.querySelectorAll('.company').forEach(function (e) { e.textContent = name; }); }
function textModify(name) { document.querySelectorAll('.app').forEach(function (e) { e.textContent = name; }); }
function setVipContent(text) { document.getElementById('vip').textContent = text; }
function setNotice(text) { document.getElementById('notice').textContent = text; }
