#!/usr/bin/env bash
# Run by Maven in generate-sources: unzips the AARs that copy-dependencies put in target/aars
# (classes into target/classes, test-only ones into target/test-classes), makes R with Debian's
# aapt, copies the sources less those in excluded-sources.txt into target/main-src, and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/aar-res" "$target/generated-sources/r"

res_args=(-S "$root/src/main/res")
packages=unnamed
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-res/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    out=$target/classes
    case "$name" in androidx.test*) out=$target/test-classes ;; esac
    if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out"
        touch "$dir/.unpacked"
    fi
    case "$name" in androidx.test*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then packages=$packages:$pkg; fi
done

mkdir -p "$root/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    "${res_args[@]}" -A "$root/src/main/assets" --extra-packages "$packages"

rm -rf "$target/main-src"
mkdir -p "$target/main-src"
excluded=$target/excluded.list
grep -v '^\s*$' "$root/excluded-sources.txt" 2>/dev/null | sort -u > "$excluded" || true
(cd "$root/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
    | comm -23 - "$excluded" \
    | (cd "$root/src/main/java" && xargs -r cp --parents -t "$target/main-src")

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.alibaba.taurus
EOF
