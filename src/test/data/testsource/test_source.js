// @key test_source
// @label 测试番源
// @version 1.0
// @versionCode 1
// @describe 从本机测试站点的目录页读取番剧

var BASE = "__BASE__";

function site() {
    return preference.get("site", BASE + "site/");
}

// Each <li> of the catalogue page is one title.
function catalogue() {
    var html = http.get(site() + "catalogue.html");
    var re = /<li data-id="([^"]*)" data-title="([^"]*)" data-cover="([^"]*)" data-episodes="([^"]*)">([^<]*)<\/li>/g;
    var list = [];
    var m;
    while ((m = re.exec(html)) !== null) {
        list.push({ id: m[1], title: m[2], cover: m[3], episodes: m[4].split(","), intro: m[5] });
    }
    return list;
}

function cover(item) {
    return {
        id: item.id,
        url: site() + "detail/" + item.id,
        title: item.title,
        intro: preference.get("intro", "true") == "true" ? item.intro : null,
        cover: site() + item.cover
    };
}

// Two covers a page.
function paged(list, pageKey) {
    var slice = list.slice((pageKey - 1) * 2, pageKey * 2);
    return { next: pageKey * 2 < list.length ? pageKey + 1 : null, list: slice.map(cover) };
}

function search(keyword, pageKey, verification) {
    if (keyword == "verify" && !verification) {
        verify.need(site() + "verify.html", "请完成验证");
    }
    var found = catalogue().filter(function (item) {
        return item.title.toLowerCase().indexOf(keyword.toLowerCase()) >= 0;
    });
    return paged(found, pageKey);
}

function detail(summary) {
    var item = catalogue().filter(function (i) { return i.id == summary.id; })[0];
    if (!item) throw new Error("没有这部番：" + summary.id);
    return {
        cartoon: { id: item.id, url: site() + "detail/" + item.id, title: item.title, cover: site() + item.cover,
            intro: item.intro, description: item.intro, genre: "测试,本机" },
        lines: [{
            id: "main",
            label: preference.get("line", "线路一"),
            episodes: item.episodes.map(function (e, i) { return { id: e, label: "第" + e + "集", order: i }; })
        }]
    };
}

function playInfo(summary, line, episode) {
    return { uri: site() + "video/" + summary.id + "/" + episode.id + ".mp4", type: "other" };
}

function pages() {
    return [
        { label: "全部", key: "all" },
        { label: "分组", tabs: [{ label: "A 开头", key: "A" }, { label: "B 开头", key: "B" }] }
    ];
}

function page(key, pageKey) {
    var list = catalogue().filter(function (item) { return key == "all" || item.title.charAt(0) == key; });
    return paged(list, pageKey);
}

function preferences() {
    return [
        { type: "switch", label: "显示简介", key: "intro", def: true },
        { type: "edit", label: "站点地址", key: "site", def: BASE + "site/" },
        { type: "selection", label: "线路名", key: "line", def: "线路一", selections: ["线路一", "线路二"] }
    ];
}
