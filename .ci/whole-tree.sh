#!/bin/bash
# Compiles every file of src/main/java (with R and stubs/), reporting every Kotlin and javac error
# by file, and never fails the build. Run through `mvn -Pwhole-tree compile` (app/pom.xml).
# Arguments: build dir, compile class path, Kotlin compiler class path, app sources (a copy of
# src/main/java), R sources, stubs.
T=$1; CP=$2; KCP=$3; APP=$4; R=$5; STUBS=$6
OUT=$T/whole-tree-classes; REPORT=$T/whole-tree-errors.txt
rm -rf "$OUT"; mkdir -p "$OUT"
show() { sed -e "s#$APP/#src/main/java/#g" -e "s#${APP#$PWD/}/#src/main/java/#g" -e "s#$STUBS/#stubs/#g" \
  -e "s#${STUBS#$PWD/}/#stubs/#g" -e "s#^\(\.\./\)*stubs/#stubs/#"; }
{
  echo "== Kotlin"
  java -Xmx3g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d "$OUT" -cp "$CP" \
    -jvm-target 11 -no-stdlib -no-reflect -nowarn \
    "-Xplugin=$T/kotlin-plugins/kotlin-parcelize-compiler.jar" \
    -Xnullability-annotations=@android.annotation:warn "$APP" "$R" "$STUBS" 2>&1
  echo "== javac"
  find "$APP" "$R" "$STUBS" -name '*.java' > "$T/whole-tree-sources.txt"
  javac -d "$OUT" -cp "$OUT:$CP" --release 11 -proc:none -nowarn -Xmaxerrs 100000 \
    -encoding UTF-8 @"$T/whole-tree-sources.txt" 2>&1
} | show | tee "$REPORT" | grep -E '^[^ ]+\.(java|kt):[0-9]+(:[0-9]+)?: error:' | sed -E 's#:[0-9]+(:[0-9]+)?: .*##' \
  | sort | uniq -c | sort -rn > "$T/whole-tree-files.txt"
echo "whole tree: $(grep -cE '^[^ ]+\.(java|kt):[0-9]+(:[0-9]+)?: error:' "$REPORT") errors in $(wc -l < "$T/whole-tree-files.txt") files; report in $REPORT, counts by file in $T/whole-tree-files.txt"
