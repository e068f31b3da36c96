#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each AAR copied to $1 into $3/<name>/ (res,
# manifest, R.txt for aapt) and merges its classes.jar and libs/*.jar into $2 (the holder's classes).
set -euo pipefail
aars=$1 classes=$2 out=$3
mkdir -p "$classes" "$out"
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  rm -rf "$out/$name"; mkdir -p "$out/$name"
  unzip -q -o "$aar" -d "$out/$name"
  for jar in "$out/$name/classes.jar" "$out/$name"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
done
