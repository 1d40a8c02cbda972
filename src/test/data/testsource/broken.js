// @key broken_source
// @label 坏番源
// @versionCode 1

function search(keyword, pageKey) {
    return { list: [ };
}
