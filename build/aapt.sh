#!/usr/bin/env bash
# Makes R (for the app and every library whose resources it reads at run time) and the compiled
# resources that Robolectric loads, with Debian's aapt (Android 10) against framework-res.apk.
# Usage: aapt.sh APP_SRC_MAIN AAR_DIR TARGET_DIR
set -euo pipefail
main=$1 aars=$2 target=$3
res="$target/aapt-res" gen="$target/generated-sources/r"
rm -rf "$res" "$gen"; mkdir -p "$res" "$gen" "$target/test-classes/com/android/tools"
args=(-S "$main/res") pkgs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then
    cp -r "$dir/res" "$res/$name"
    # This aapt rejects <id name="x"/> and the API 31 attribute android:lStar.
    find "$res/$name" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' -e '/android:lStar/d' {} +
    args+=(-S "$res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --min-sdk-version 24 --target-sdk-version 35 \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
# androidx.core reads ColorStateListItem_android_lStar, dropped above with its attribute.
core="$gen/androidx/core/R.java"
if [ -f "$core" ] && ! grep -q 'ColorStateListItem_android_lStar' "$core"; then
  sed -i 's|\(public static final int ColorStateListItem_lStar\)=\([0-9]*\);|&\n        public static final int ColorStateListItem_android_lStar=\2;|' "$core"
fi
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
