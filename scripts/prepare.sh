#!/usr/bin/env bash
# Build step called by the pom.
#   main: unzips the classes.jar of each AAR-only dependency into target/classes, and runs aapt
#         to make R.java and target/app.ap_ from the manifest, res/ and assets/; writes the
#         test_config.properties that lets Robolectric load the app's own resources.
#   test: unzips androidx.test:monitor's classes.jar into target/test-classes.
set -euo pipefail
step=$1; m2=$2
cd "$(dirname "$0")/.."
unzip_aar() { # aar-path destination
  [ -f "$1" ] || { echo "prepare: missing $1" >&2; exit 1; }
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" classes.jar 'libs/*.jar' -d "$tmp" 2>/dev/null || unzip -q -o "$1" classes.jar -d "$tmp"
  mkdir -p "$2"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  rm -rf "$tmp"
}
case "$step" in
main)
  for aar in \
    com/android/support/support-v4/23.2.1/support-v4-23.2.1.aar \
    com/android/support/recyclerview-v7/23.2.1/recyclerview-v7-23.2.1.aar \
    io/reactivex/rxandroid/1.2.1/rxandroid-1.2.1.aar \
    com/daimajia/androidanimations/library/1.1.3/library-1.1.3.aar \
    com/daimajia/easing/library/1.0.1/library-1.0.1.aar \
    com/github/chrisbanes/photoview/library/1.2.4/library-1.2.4.aar; do
    unzip_aar "$m2/$aar" target/aar-classes
  done
  # recyclerview-v7 reads its own resources through android.support.v7.recyclerview.R: they join the
  # app's resource table below
  rm -rf target/aar-res/recyclerview && mkdir -p target/aar-res
  unzip -q -o "$m2/com/android/support/recyclerview-v7/23.2.1/recyclerview-v7-23.2.1.aar" 'res/*' -d target/aar-res/recyclerview
  mkdir -p target/classes && cp -r target/aar-classes/. target/classes/
  mkdir -p target/generated-sources/r target/test-classes/com/android/tools
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -J target/generated-sources/r \
    -M src/main/AndroidManifest.xml -S src/main/res -S target/aar-res/recyclerview/res "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages org.kymjs.kjframe:android.support.v7.recyclerview -F target/app.ap_
  top=$(pwd)
  printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
    "$top/target/app.ap_" "$top/src/main/AndroidManifest.xml" \
    > target/test-classes/com/android/tools/test_config.properties
  ;;
test)
  unzip_aar "$m2/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" target/test-classes
  ;;
esac
