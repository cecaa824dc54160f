#!/usr/bin/env bash
# Build step run by Maven before compile (pom.xml, exec-maven-plugin): puts each AAR's classes.jar
# on the class path (target/classes; test-only AARs into target/test-classes) and runs Debian's aapt
# over the app's resources and each AAR's, giving R.java and the resource APK that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aars/unpacked
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dest=$target/test-classes
    [ -e "$target/aars/main/$name.aar" ] && dest=$target/classes
    rm -rf "${work:?}/$name" && mkdir -p "$work/$name" && unzip -qo "$aar" -d "$work/$name"
    [ -f "$work/$name/classes.jar" ] && unzip -qo "$work/$name/classes.jar" -d "$dest"
    if [ "$dest" = "$target/classes" ]; then
        [ -d "$work/$name/res" ] && res_args+=(-S "$work/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$extra"
