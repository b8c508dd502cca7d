#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes into target/classes, makes R and
# target/resources.ap_ with aapt from src/main/res and the AARs' res/, and tells Robolectric
# where the resources and the manifest are.
set -e
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p target/classes target/empty target/generated-sources/r target/test-classes/com/android/tools
unzip -qo target/test-aar/monitor.aar classes.jar -d target/test-aar/monitor
res=(); pkgs=""
for a in target/aar/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  ${pkgs:+--extra-packages "${pkgs#:}"} -I "$framework" -J target/generated-sources/r -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=app.ixravan.ixravan\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
