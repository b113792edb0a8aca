#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): puts the classes of each AAR on the class
# path, rewrites arouter-api to AndroidX, and links the resources with Debian's aapt into R classes
# and a resources .ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  if [[ $name == arouter-api-* ]]; then
    printf '%s\n' \
      'rule android.support.v4.app.Fragment androidx.fragment.app.Fragment' \
      'rule android.support.v4.app.ActivityCompat androidx.core.app.ActivityCompat' \
      'rule android.support.v4.app.ActivityOptionsCompat androidx.core.app.ActivityOptionsCompat' \
      'rule android.support.annotation.** androidx.annotation.@1' > $T/arouter.rules
    java -jar $T/tools/jarjar.jar process $T/arouter.rules "$dir/classes.jar" "$dir/androidx.jar"
    mv "$dir/androidx.jar" "$dir/classes.jar"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
done

res_args=(-S src/main/res)
packages=com.galravio.module_base
for dir in $T/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done

aapt package -f -m --auto-add-overlay -I $FRAMEWORK -M src/main/AndroidManifest.xml "${res_args[@]}" \
  --extra-packages "$packages" -J $T/generated-sources/r -F $T/resources.ap_

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
