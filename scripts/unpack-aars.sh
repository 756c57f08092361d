#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the classes of the AARs that copy-dependencies left in
# target/aar-main and target/aar-test, then makes R.java for the app and for each AAR with
# resources, and the resources APK that Robolectric loads, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/android
res=()
packages=()
unpack() { # unpack AAR CLASSES_DIR
  local dir=$t/aar/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  if [ "$2" = $t/classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
}
for aar in $t/aar-main/*.aar; do unpack "$aar" $t/classes; done
for aar in $t/aar-test/*.aar; do
  if [ -f "$aar" ] && [ ! -f $t/aar-main/$(basename "$aar") ]; then unpack "$aar" $t/test-classes; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package com.mydream786.ringtones --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/android/resources.ap_
