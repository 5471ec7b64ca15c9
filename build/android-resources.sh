#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/, puts their classes on the class path
# (target/classes, or target/test-classes for test AARs), then runs Debian's aapt to make R and
# the resource package (target/app.ap_) that Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res_args=() ; pkgs=()
for kind in main test; do
  [ -d $T/aar/$kind ] || continue
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  for aar in $T/aar/$kind/*.aar; do
    name=$(basename "$aar" .aar); dir=$T/aars/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      # Debian's aapt rejects <id name="x"/> in library values
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} + 2>/dev/null || true
      touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ $kind = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]:-}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${assets[@]}" \
  -S src/main/res "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
  -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(readlink -f $T)/app.ap_
android_custom_package=com.kwai.kibt.livepartner.game
PROPS
