<!DOCTYPE html>
<html><body style="background:#263238;color:#ffffff"><h1>Clash of Warfare</h1><p>Game page placeholder (snow on).</p></body></html>
