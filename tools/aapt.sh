#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the aars that maven-dependency-plugin copied into
# target/aar, puts their classes on the class path, and runs Debian's aapt once over the app's
# resources and theirs. It writes R (target/generated-sources/r) and the resource apk that
# Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target
rm -rf "$out/aar-x" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/generated-sources/r" "$out/classes" "$out/test-classes"

res_args=()
packages=()
for aar in "$out"/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    name=$(basename "$aar" .aar)
    dir="$out/aar-x/$name"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$top/$aar")
    classes="$out/classes"
    [ "$scope" = test ] && classes="$out/test-classes"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$classes" && jar xf "$top/$j")
    done
    rm -rf "$classes/META-INF"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # androidx.core.R is the app's own src/main/java/androidx/core/R.java
        [ -n "$pkg" ] && [ "$pkg" != androidx.core ] && packages+=("$pkg")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" ${extra:+--extra-packages "$extra"} \
    -F "$out/resources.ap_"
