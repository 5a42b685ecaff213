#!/usr/bin/env bash
# Run by Maven's antrun step in generate-sources. Unpacks each AAR that copy-dependencies put in
# target/aars, puts its jars' classes in target/classes (so on both class paths), links the app's
# resources with the AARs' through Debian's aapt into R.java and a resource APK, and tells
# Robolectric where the manifest and that APK are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD/target
rm -rf "$base/aar" "$base/generated-sources/r"
mkdir -p "$base/aar" "$base/generated-sources/r" "$base/classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$base"/aars/*.aar; do
    dir=$base/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$base/classes"; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# What aapt v1 rejects in these AARs: <id> elements, framework attributes declared again with a
# format, and @id/ references before the id is declared.
find "$base/aar" -path '*/res/values*/*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find "$base/aar" -path '*/res/*.xml' ! -path '*/res/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$base/generated-sources/r" -F "$base/resources.ap_"
cat > "$base/classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$base/resources.ap_
android_custom_package=com.news.fanabc
PROPERTIES
