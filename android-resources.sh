#!/usr/bin/env bash
# Build step, run by Maven in generate-sources: puts the classes of the AAR dependencies where
# compiling and testing see them, and compiles the app's resources with those of the AARs into the
# R classes and the resource apk that Robolectric loads (Debian's aapt and framework-res).
set -euo pipefail
cd "$(dirname "$0")"
out=$PWD/target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes/com/android/tools" "$out/generated-sources/r"
res=() packages=()
for aar in $(tr ':' ' ' < "$out/aars.txt"); do
    dir=$out/aar/$(basename "$aar" .aar)
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$out/classes" && jar xf "$jar" && rm -rf META-INF); fi
    done
    # react-android's classes only: its resources need AppCompat.
    case "$aar" in *react-android*) continue ;; esac
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --custom-package unnamed \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$out/generated-sources/r" -F "$out/resources.apk"
echo "android_resource_apk=$out/resources.apk" > "$out/classes/com/android/tools/test_config.properties"
