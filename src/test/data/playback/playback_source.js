// @key playback_test
// @label 播放测试
// @version 1.0
// @versionCode 1

var BASE = "__BASE__";

function detail(summary) {
    return {
        cartoon: { id: summary.id, url: BASE + "page/" + summary.id, title: "Alpha Story", cover: BASE + "cover.png",
            intro: "A title to play.", description: "A title to play, in four episodes.", genre: "测试,本机" },
        lines: [{
            id: "main",
            label: "线路一",
            episodes: [
                { id: "1", label: "第1集", order: 1 },
                { id: "2", label: "第2集", order: 2 },
                { id: "3", label: "第3集", order: 3 },
                { id: "10", label: "第10集", order: 10 }
            ]
        }]
    };
}

function playInfo(summary, line, episode) {
    return { uri: BASE + "media/" + episode.id + ".m3u8", type: "hls", header: { "Referer": BASE } };
}
