#!/usr/bin/env bash
# Makes the R classes and the resource table with Debian's aapt2:
# target/aapt/r/**/R.java (the manifest's package, the app's other R packages, every AAR's package)
# and target/aapt/resources.ap_ (read by Robolectric).
set -euo pipefail
T=$1 APP_RES=$2 MANIFEST=$3 EXTRA=$4
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
command -v "$AAPT2" >/dev/null || { echo "android-res.sh: $AAPT2 missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }
shopt -s nullglob
OUT=$T/aapt
mkdir -p "$OUT/flat"; rm -rf "$OUT/r"; mkdir -p "$OUT/r"
pkgs=$EXTRA overlays=()
for d in "$T"/aar/main/*/; do
  d=${d%/}; name=$(basename "$d")
  if [ -s "$d/R.txt" ]; then   # an R class for every AAR whose code may use one
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  flat=$OUT/flat/$name.zip
  [ "$flat" -nt "$d/.unpacked" ] || "$AAPT2" compile --dir "$d/res" -o "$flat"
  overlays+=(-R "$flat")
done
rm -f "$OUT/flat/app.zip"
"$AAPT2" compile --dir "$APP_RES" -o "$OUT/flat/app.zip"
# -R overlays: a later one wins, so libraries first and the app's own resources last
"$AAPT2" link -I "$FRAMEWORK" --manifest "$MANIFEST" --auto-add-overlay \
  "${overlays[@]}" -R "$OUT/flat/app.zip" \
  --java "$OUT/r" --extra-packages "${pkgs#:}" -o "$OUT/resources.ap_"
# ButterKnife's R2 (library-module ids, final for annotations): here the same ids as R
R=$OUT/r/com/dravivex/oldehr/R.java
[ -f "$R" ] && sed 's/^public final class R {/public final class R2 {/' "$R" > "${R%R.java}R2.java"
