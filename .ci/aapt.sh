#!/bin/bash
# Unzips each AAR that Maven copied to target/aar, puts its classes into target/classes,
# then compiles the manifest and resources with aapt into target/resources.ap_ and R sources.
set -e
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
mkdir -p $T/classes $T/generated-sources/aapt
RES_ARGS=()
for aar in $T/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar")
    [ -f "$dir/classes.jar" ] && (cd $T/classes && { unzip -qo "$dir/classes.jar" -x 'META-INF/*' || [ $? -eq 11 ]; })
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
done
python3 .ci/pins.py
ASSET_ARGS=()
[ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/aapt \
  --extra-packages android.support.v7.recyclerview:android.support.percent:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.mediacompat:android.support.v4 \
  -F $T/resources.ap_
# The project's own R stays: drop the one aapt writes for it.
rm -f "$T"/generated-sources/aapt/com/dorvadex/coolshow/R.java
