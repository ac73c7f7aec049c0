#!/usr/bin/env bash
# Generates R.java for the app, de.galvovio.core and every AAR that has resources, with Debian's aapt.
# usage: aapt-r.sh AAPT FRAMEWORK_RES_APK MANIFEST APP_RES_DIR AAR_DIR BUILD_DIR ANDROID_ALL_JAR
set -euo pipefail
AAPT="$1"; FRAMEWORK="$2"; MANIFEST="$3"; APP_RES="$4"; AAR_DIR="$5"; OUT="$6"; ANDROID_ALL="$7"
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install android-framework-res" >&2; exit 1; }
GEN="$OUT/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
# aapt v1 knows no res/navigation: the app's res is staged with the graphs as xml resources (and
# @navigation/ references as @xml/), and the app's R gets a navigation class that names them
STAGE="$OUT/app-res"
rm -rf "$STAGE"; mkdir -p "$STAGE"
for d in "$APP_RES"/*/; do
  d=${d%/}; n=$(basename "$d")
  case "$n" in navigation) t=xml ;; *) t=$n ;; esac
  mkdir -p "$STAGE/$t"; cp -pR "$d"/. "$STAGE/$t/"
done
find "$STAGE" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
args=(-S "$STAGE")
pkgs=(de.galvovio.core de.valvator.android.data com.welvelin.pushwize.client.android.inbox)
for d in "$AAR_DIR"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
  [ -n "$pkg" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    args+=(-S "${d%/}/res")
  fi
  # a library without resources still may have an R.txt with entries it references; give it an R too
  if [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
# Debian's framework-res.apk is Android 10 (API 29): make the AARs' resources linkable by aapt v1
libres=()
for ((i=2; i<${#args[@]}; i+=2)); do libres+=("${args[i+1]}"); done
[ ${#libres[@]} -eq 0 ] || python3 "$(dirname "$0")/normalize-aar-res.py" "$FRAMEWORK" 29 "${libres[@]}"
# the app's assets (src/main/assets beside the manifest) and the libraries' (threetenabp's time zones) go into the
# package too, merged into one folder as a manifest merge's asset merge would
ASSETS="$OUT/app-assets"; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for d in "$AAR_DIR"/*/assets "$(dirname "$MANIFEST")/assets"; do [ -d "$d" ] && cp -pR "$d"/. "$ASSETS/"; done
assets=(-A "$ASSETS")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${args[@]}" "${assets[@]}" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
if [ -d "$APP_RES/navigation" ]; then
  R_APP="$GEN/$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | sed 's/package="//;s/"//' | tr . /)/R.java"
  nav=""
  for f in "$APP_RES"/navigation/*.xml; do
    n=$(basename "$f" .xml)
    v=$(grep -o "int xml $n 0x[0-9a-f]*" "$OUT/R.txt" | awk '{print $4}')
    nav+="        public static final int $n=$v;"$'\n'
    echo "int navigation $n $v" >> "$OUT/R.txt"
  done
  python3 - "$R_APP" "$nav" <<'PY'
import sys
p, body = sys.argv[1], sys.argv[2]
s = open(p).read()
i = s.rstrip().rfind('}')
open(p, 'w').write(s[:i] + '    public static final class navigation {\n' + body + '    }\n' + s[i:])
PY
fi
# the android: attributes newer than API 29 that the libraries read go back into their styleables
python3 "$(dirname "$0")/fix-r-android-attrs.py" "$ANDROID_ALL" "$GEN" "$AAR_DIR"
