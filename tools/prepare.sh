#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin):
#  1. unzips the classes of every AAR dependency into target/aar/classes (test-only AARs into
#     target/aar/test-classes) and copies them into target/classes (target/test-classes),
#  2. runs aapt once: R classes for the app and every R package the code or an AAR reads, and the resource apk,
#  3. writes Robolectric's test_config.properties.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar/x
# the AAR class folders must be real folders: copying a link to an output folder into it never ends
for d in $T/aar/classes $T/aar/test-classes; do [ -L "$d" ] && rm -f "$d"; done

# R packages the app's code imports, beside the manifest's own package.
PACKAGES="com.cyrovo.healthbase com.cyrovo.common com.cyrovo.semihealth com.cyrovo.familydr com.cyrovo.childcare
com.cyrovo.vip com.cyrovo.discovery com.cyrovo.mine com.cyrovo.friend com.cyrovo.consult com.cyrovo.sharesdk
com.netease.nim.uikit com.netease.nim.demo health.tuhuan.com.sharesdk com.faceunity"

RES_ARGS=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dest=$T/aar/x/$name
    if [ ! -d "$dest" ] || [ "$aar" -nt "$dest" ]; then
        rm -rf "$dest"; mkdir -p "$dest"
        unzip -q -o "$aar" -d "$dest"
        touch "$dest"
    fi
    case "$aar" in
        $T/aar/test/*) [ -e "$T/aar/main/$name.aar" ] && continue; out=$T/aar/test-classes ;;
        *) out=$T/aar/classes ;;
    esac
    if [ ! -e "$out/.aar-$name" ]; then
        for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
            [ -e "$jar" ] && { unzip -q -o "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
        done
        mkdir -p "$out"; touch "$out/.aar-$name"
    fi
    if [ "$out" = "$T/aar/classes" ]; then
        if [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then RES_ARGS+=(-S "$dest/res"); fi
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && PACKAGES="$PACKAGES $pkg"
    fi
done

# Maven's class paths hold the output folders only: the AAR classes go there too.
cp -ru $T/aar/classes/. $T/classes/
[ -d $T/aar/test-classes ] && cp -ru $T/aar/test-classes/. $T/test-classes/

EXTRA=$(echo $PACKAGES | tr ' ' '\n' | grep -vx com.cyrovo.health | sort -u | paste -sd:)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
    --extra-packages "$EXTRA" \
    -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cyrovo.health
PROPS
