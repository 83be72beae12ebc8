#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved, runs aapt for R.java and the resource apk, and writes Robolectric's config.
# Usage: android-prepare.sh <basedir> <target dir> <app package>
set -euo pipefail
base=$1 target=$2 pkg=$3
rm -rf "$target/aar" "$target/aar-test-classes" "$target/generated-sources/aapt" "$target/aapt"
mkdir -p "$target/classes" "$target/aar-test-classes" "$target/generated-sources/aapt" "$target/aapt"

res_args=(-S "$base/src/main/res")
packages=()
unpack() { # <classpath file> <aar dir> <classes dir>
  local n=0 aar dir
  while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    dir=$2/$(printf %02d $n)-$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
    done
    if [ "$3" = "$target/classes" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res_args+=(-S "$dir/res"); fi
    if [ "$3" = "$target/classes" ] && [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done < <(tr ':' '\n' < "$1")
}
unpack "$target/aar-main.classpath" "$target/aar/main" "$target/classes"
unpack "$target/aar-test.classpath" "$target/aar/test" "$target/aar-test-classes"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
  -J "$target/generated-sources/aapt" --extra-packages "$extra" -F "$target/aapt/resources.ap_"

conf=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<CONF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=$pkg
CONF
