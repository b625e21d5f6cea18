#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes onto the class path and makes the
# R classes and the binary resources (target/resources.ap_) with aapt, then writes Robolectric's test config.
set -euo pipefail
target=${1:-target}
r_dir=${R_DIR:-$target/generated-sources/r}
apk=${RES_APK:-$target/resources.ap_}
mkdir -p "$target/classes" "$target/aar" "$target/test-aar-classes" "$r_dir" "$target/test-classes/com/android/tools"
# R packages the sources use (imports of X.R, and packages whose files use R without an import)
packages="com.app.chatroomwidget com.example.funnyjokeprojects com.app.baseProduct com.app.hx com.app.core
com.app.foundwidget com.example.wxpay com.example.agoralib main.emojidemo.com.umengloginshare
com.yuanfen.widget.webwidget com.app.chatinputmenu com.app.base2 com.app.kotlinModule.adapter com.app.widget
me.next.tagview com.app.yy.yuewangame"
res_args=(-S src/main/res)
unpack() { # aar, dir for its classes
  local aar=$1 into=$2 dir
  dir="$target/aar/$(basename "$aar" .aar)"
  local mark="$into/.unpacked-$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then rm -rf "$dir" "$mark"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; fi
  if [ ! -f "$mark" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$into" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
    touch "$mark"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
  return 0
}
for aar in "$target"/aars/*.aar; do if [ -f "$aar" ]; then unpack "$aar" "$target/classes"; fi; done
for aar in "$target"/test-aars/*.aar; do
  if [ -f "$aar" ] && [ ! -f "$target/aars/$(basename "$aar")" ]; then unpack "$aar" "$target/test-aar-classes"; fi
done
extra=$(echo $packages | tr ' ' '\n' | sort -u | grep -vx com.kakazhibo.main | paste -sd: -)
rm -rf "$r_dir"; mkdir -p "$r_dir"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -A src/main/assets "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$r_dir" -F "$apk" --extra-packages "$extra"
[ -z "${R_DIR:-}" ] || exit 0
top=$(cd "$(dirname "$0")/.." && pwd)
abs_target=$(cd "$target" && pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$abs_target/resources.ap_
android_custom_package=com.kakazhibo.main
PROPS
