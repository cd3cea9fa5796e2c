#!/bin/bash
# Maven puts no AAR on a class path. This unpacks the AARs that Maven resolved (their paths are
# written by dependency:build-classpath), copies their classes into target/classes (test-only AARs
# into target/test-classes), and runs Debian's aapt on src/main/res and the AARs' res, which makes
# com.ixtania.R, the libraries' R classes and target/resources.ap_ for Robolectric.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/generated-test-resources/com/android/tools"

main=$(tr ':' '\n' < "$t/aars-main.txt" | sed '/^$/d' | sort -u)
test=$(tr ':' '\n' < "$t/aars-test.txt" | sed '/^$/d' | sort -u | comm -23 - <(echo "$main"))

unpack() { # aar, classes dir
    local d="$t/aar/$(basename "$1" .aar)"
    unzip -q -o "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qq -o "$j" -x "META-INF/*" -d "$2" || [ $? -eq 11 ]; }
    done
    return 0
}

res=() pkgs=()
for a in $main; do
    unpack "$a" "$t/classes"
    d="$t/aar/$(basename "$a" .aar)"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt1 doesn't take three forms that aapt2 does: rewrite the unpacked copies.
        find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
            's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr\b[^>]*\bname="android:[^"]*"[^>]*)/$1 =~ s#\s+format="[^"]*"##gr/ge' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
for a in $test; do unpack "$a" "$t/test-classes"; done

extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I "$fw" --extra-packages "$extra" "${assets[@]}" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.ixtania
PROPS
