#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes onto the class path, their res/ and assets/ to aapt) and runs
# Debian's aapt to make R.java for the app package and every other R package the code imports.
# Usage: android-res.sh TARGET_DIR [EXTRA:R:PACKAGES]
set -euo pipefail
target=$1; extra=${2:-}
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }
unpack() { # aar dir, unpack dir, classes dir, [dir whose AAR names to skip]
  rm -rf "$2"; mkdir -p "$2" "$3"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    if [ -n "${4:-}" ] && [ -e "$4/$(basename "$f")" ]; then continue; fi
    d="$2/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # 11 = nothing extracted (support-v4 is an umbrella AAR with an empty classes.jar)
      if [ -f "$j" ]; then unzip -qq -o "$j" -x 'META-INF/*' -d "$3" 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
}
unpack "$target/aar/main" "$target/aar/main-unpacked" "$target/classes"
unpack "$target/aar/test" "$target/aar/test-unpacked" "$target/test-classes" "$target/aar/main"
res=(-S src/main/res); pkgs=(); assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
# aapt takes a resource from the first -S that has it. Two AARs ship time_picker_dialog and date_picker_dialog;
# the app's time picker (com.sleepbot) is the datetimepicker AAR's, so that AAR comes first.
declare -A seen
for d in "$target"/aar/main-unpacked/com.github.flavienlaurent.datetimepicker*/ "$target"/aar/main-unpacked/*/; do
  [ -d "$d" ] && [ -z "${seen[$d]:-}" ] || continue; seen[$d]=1
  if [ -d "${d}res" ]; then res+=(-S "${d}res"); fi
  if [ -d "${d}assets" ]; then assets+=(-A "${d}assets"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
if [ -n "$extra" ]; then pkgs+=(${extra//:/ }); fi
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rdir="$target/generated-sources/r"; rm -rf "$rdir"; mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$fw" "${assets[@]}" \
  "${res[@]}" -J "$rdir" -F "$target/resources.ap_" --extra-packages "$extra_pkgs"
# The two library R classes kept in the tree (charting, calendar_card) are not generated again.
for p in com/github/mikephil/charting com/wt/calendar_card; do rm -f "$rdir/$p/R.java"; done
