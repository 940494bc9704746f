// The health monitor's chart page (blood pressure, blood sugar or weight, set by window.KIND before
// this script). The app calls window.Charts.*; the page calls back through window.external
// (HMWebFragment): showEditDialog when a point is tapped, loadRangeData when the range moves.
(function () {
    var chart = echarts.init(document.getElementById('chart'));
    var points = [];
    var day = new Date().toISOString().substring(0, 10);

    function call(func, data) {
        if (window.external && window.external.callFunction) {
            window.external.callFunction(func, JSON.stringify(data));
        }
    }

    function draw() {
        var times = points.map(function (p) { return p.time; });
        var series;
        if (KIND === 'bp') {
            series = [{name: 'SBP', type: 'line', data: points.map(function (p) { return p.sbp; })},
                {name: 'DBP', type: 'line', data: points.map(function (p) { return p.dbp; })}];
        } else if (KIND === 'bg') {
            series = [{type: 'line', data: points.map(function (p) { return p.itemVal; })}];
        } else {
            series = [{type: 'line', data: points.map(function (p) { return p.weight; })}];
        }
        chart.setOption({xAxis: {type: 'category', data: times}, yAxis: {type: 'value'}, series: series}, true);
    }

    chart.on('click', function (e) {
        if (window.canModify && points[e.dataIndex]) {
            call('showEditDialog', points[e.dataIndex]);
        }
    });

    window.Charts = {
        // readings of [begin, end], replacing the ones held for that span
        mergeData: function (list, begin, end) {
            points = points.filter(function (p) { return p.time < begin || p.time > end; }).concat(list || []);
            points.sort(function (a, b) { return a.time < b.time ? -1 : a.time > b.time ? 1 : 0; });
            draw();
        },
        gotoDay: function (d) {
            day = d;
            call('loadRangeData', {begin: d, end: d + ' 23:59:59'});
        },
        currentSelectDay: function () {
            return day;
        },
        disableLoading: function () {
            chart.hideLoading();
        }
    };
    chart.showLoading();
    draw();
})();
