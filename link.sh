#!/usr/bin/env bash
# Run by Maven: unpacks the AARs copied to target/dependency, their classes into target/classes,
# and links their resources and the app's with aapt into R and target/resources.ap_.
set -eu
cd "$(dirname "$0")/target"
rm -rf aar-unpacked && mkdir -p aar-unpacked classes generated-sources/r
sources=(-S ../src/main/res)
packages=()
for aar in dependency/*.aar; do
  dir=aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -f "$dir/res/values/values.xml" ]; then
    # aapt v1 takes no <id> tag, and the framework here has no android:lStar.
    sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' -e '/<attr name="android:lStar"\/>/d' \
      "$dir/res/values/values.xml"
  fi
  [ ! -d "$dir/res" ] || sources+=(-S "$dir/res")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${sources[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J generated-sources/r -F resources.ap_
