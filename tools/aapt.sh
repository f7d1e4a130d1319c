#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved, makes R and the resources APK with Debian's aapt,
# and writes the config that Robolectric reads. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/aapt

unpack() { # list-file classes-dir
    local res_dirs=""
    for aar in $(tr ':' ' ' < "$1"); do
        local name; name=$(basename "$aar" .aar)
        local d=$T/aar/$name
        if [ ! -f "$d/.done" ]; then
            rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
            [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
            for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
            if [ -d "$d/res" ]; then
                find "$d/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
                find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
                    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
                find "$d/res" -type f -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
            fi
            touch "$d/.done"
        fi
    done
}
unpack $T/aars.txt $T/classes
unpack $T/test-aars.txt $T/test-classes

args=(); pkgs=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
    d=$T/aar/$(basename "$aar" .aar)
    [ -d "$d/res" ] && args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && pkgs+=("$p")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
gen=$T/aapt-gen; rm -rf $gen; mkdir -p $gen
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -A src/main/assets -I $FW -J $gen --extra-packages "$extra" --output-text-symbols $T -F $T/resources.ap_
( cd $gen && find . -name R.java ) | while read -r f; do
    mkdir -p "$(dirname "$T/generated-sources/aapt/$f")"
    cmp -s "$gen/$f" "$T/generated-sources/aapt/$f" || cp "$gen/$f" "$T/generated-sources/aapt/$f"
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.daltator.shishiyaowen
P
