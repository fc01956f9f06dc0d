// The /nhs page shares the buttons script of the /hs page.
document.write('<script src="/nhs/static/js/historystats.js" type="text/javascript"></script>');
