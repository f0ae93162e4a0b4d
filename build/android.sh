#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by the POM in generate-sources:
# puts each unpacked AAR's classes on the classpath, runs Debian's aapt over the app's and the
# AARs' resources (R for the app and every library package, plus the resource package), and
# writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
unpack() { # $1: folder of .aar files, $2: where their classes go
  for aar in "$1"/*.aar; do
    local d="${aar%.aar}"
    rm -rf "$d" && unzip -qo "$aar" classes.jar 'res/*' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"

res=(-S src/main/res)
pkgs=()
for d in "$T"/aars/*/; do
  case "$d" in */support-compat-*/) continue ;; esac # classes only: its res clash with androidx core
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/jlimomapprototype.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/jlimomapprototype.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.sellarel.jlimomapprototype
EOF
