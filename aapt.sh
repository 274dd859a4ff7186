#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and makes R for the app and each library package with aapt.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aar-x; rm -rf "$out" target/r; mkdir -p "$out" target/r target/classes
res=(); pkgs=()
for aar in target/aar/*.aar; do
  d="$out/$(basename "$aar" .aar)"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d target/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res $( [ -d stubs/res ] && echo -S stubs/res ) "${res[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/r -F target/app.ap_ --extra-packages "$extra"
rm -f target/r/com/valtetor/slzd/Manifest.java  # the first commit holds the Manifest class that aapt writes
